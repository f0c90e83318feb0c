package unnamed

class SelfUpdatePermissionPresenter(private val userSession: RtrRepository) : BasePresenter() {
    interface View : MvpView {
        fun showProfileDetail()
        fun hideProfileDetail()
    }

    /** The Other tab: the profile header becomes a link to the profile screen. */
    interface View2 : View {
        fun bindClickListeners()

        override fun showProfileDetail() = bindClickListeners()
    }

    private lateinit var view: View

    /**
     * attachView must run first, or view is unset; the permission list is read on every call.
     */
    fun checkPermissions() {
        val permissions = userSession.sessionNow.permissions
        when (permissions.contains(PERMISSION_SELF_UPDATE)) {
            true -> view.showProfileDetail()
            else -> view.hideProfileDetail()
        }
    }

    /** Starting it (OtherMenuFragment) shows or hides the profile detail by the permission. */
    override fun start() = checkPermissions()

    /**
     * Any view that does not implement View throws ClassCastException here.
     */
    fun attachView(view: MvpView?) {
        this.view = view as View
    }

    companion object {
        private const val PERMISSION_SELF_UPDATE = "M_RTR_PROFILE"
    }

}
