/*
 * Binds the shared activity component contract to SubOtherMenuActivity and adds no members.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.other.SubOtherMenuActivity

interface SubOtherMenuComponent : ActivityComponent<SubOtherMenuActivity>
