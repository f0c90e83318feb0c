/*
 * Ties the search-package callbacks to MrtrPre2PostSearchPackageActivity through ActivityComponent
 * and adds no members of its own.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostSearchPackageActivity

interface MrtrPre2PostSearchPackageCallbacks : ActivityComponent<MrtrPre2PostSearchPackageActivity> {

}
