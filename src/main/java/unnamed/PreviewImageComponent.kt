/*
 * Ties the shared ActivityComponent contract to PreviewImageActivity, adding no members.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.PreviewImageActivity

interface PreviewImageComponent : ActivityComponent<PreviewImageActivity> {
}
