/*
 * Verifies the one-time code for a forced password change, then hands over to the password-setting
 * screen. The phone number, retailer code and first OTP response are read from arguments when the
 * view is created. Text typed into the OTP field feeds an Rx stream, and each value it emits is
 * sent to the verify presenter with the href of the latest OTP response. Retry asks the OTP
 * presenter for a new code, and showOtpResponse replaces the stored response so later checks use
 * its href. On success the activity swaps in ForceChangePasswordFragment with the phone number and
 * message.
 */
package th.co.fensalia.android.dtacone.view.fragment.force_change_password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.force_change_password.ForceChangeOtpPassword
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordOtpPresenter
import th.co.fensalia.android.dtacone.presenter.force_change_password.ForceChangePasswordVerifyOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.force_change_password.ForceChangePasswordActivity

import unnamed.BaseFragment
import unnamed.ErrorDialog2
import unnamed.FragmentComponent
import unnamed.Injector
import unnamed.RxTransformers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import com.jakewharton.rxbinding2.widget.RxTextView

class ForceChangePasswordVerifyOtpFragment : BaseFragment(),
        ForceChangePasswordOtpPresenter.OtpView,
        ForceChangePasswordVerifyOtpPresenter.VerifyOtpView {
    @BindView(R.id.edtOtp) lateinit var edtOtp: EditText
    @BindView(R.id.edtPhoneNumber) lateinit var edtPhoneNumber: EditText
    @BindView(R.id.edtRtrCode) lateinit var edtRtrCode: EditText

    lateinit var presenter: ForceChangePasswordOtpPresenter
    lateinit var verifyOtp: ForceChangePasswordVerifyOtpPresenter
    /**
     * Set in onCreateView from the arguments and replaced by each retry response; every verify
     * request reads its href.
     */
    private lateinit var requestOtpResponse: RequestOtpResponse

    /**
     * clear() in onDestroyView disposes the OTP subscription but leaves the container usable, so a
     * recreated view can add a new subscription.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
        presenter.attachView(this)
        verifyOtp.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forgot_password_verify_otp, container, false)
        ButterKnife.bind(this, view)

        // This must be read before bindOtpInput, because the subscriber reads requestOtpResponse
        // for every emitted OTP.
        requestOtpResponse = arguments!!.getParcelable(EXTRA_OTP_RESPONSE)!!

        getForceChangePasswordActivity().setToolbarTitle("ยืนยันตัวตน")

        fillFields()
        bindOtpInput()

        return view
    }

    override fun onStop() {
        // The OTP presenter is stopped on every onStop, even when the view stays alive.
        presenter.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        verifyOtp.onCleared()
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Only the new response is kept; the request object and any exception passed in are not used
     * here.
     */
    override fun showOtpResponse(forceChangePassword: ForceChangeOtpPassword, requestOtpResponse: RequestOtpResponse, e: ServerErrorException?) {
        this.requestOtpResponse = requestOtpResponse
    }

    /**
     * The dialog shows both the description and the code from the server error.
     */
    override fun showErrors(errorMessage: ErrorCollection) {
        val dialog = ErrorDialog2(activity)
        dialog.setDescription(errorMessage.desc)
        dialog.setCode(errorMessage.code)
        dialog.show()
    }

    override fun showVerifySuccess() {
        // getActivityMessage throws NullPointerException if the message argument is absent, so the
        // handover fails.
        getForceChangePasswordActivity().replaceFragment(ForceChangePasswordFragment.newInstance(getPhoneNumber(), getActivityMessage()))
    }

    fun getForceChangePasswordActivity() = activity as ForceChangePasswordActivity

    @OnClick(R.id.btnRetryOtp) fun onRetryOtp() {
        val baseUserCollection = ForceChangeOtpPassword(getPhoneNumber(), getRtrCode())
        // The retry request uses the same purpose string that bindOtpInput sends with each verify
        // request.
        val requestOtpBody = RequestOtpBody(getPhoneNumber(), "FORCE_CHANGE_PASSWORD")
        presenter.requestOtp(baseUserCollection, requestOtpBody)
    }

    // Each OTP emitted by the input is sent for verification; the field is cleared when the stream ends
    fun bindOtpInput() {
        // RxTextView.textChanges also emits the current text when subscribed. onErrorResumeNext
        // turns an error into completion, so the subscriber needs no error handler, and
        // doOnTerminate clears the field on either ending.
        val observable =
                RxTextView.textChanges(edtOtp)
                        .compose(RxTransformers.textInputTransformer())
                        .doOnTerminate { edtOtp.setText("") }
                        .onErrorResumeNext(Observable.empty())
        compositeDisposable.add(observable.subscribe { otp ->
            verifyOtp.verifyOtp(VerifyOtpRequest(getPhoneNumber(), otp, requestOtpResponse.href, "FORCE_CHANGE_PASSWORD"))
        })
    }

    fun fillFields() {
        // Both fields are filled from arguments, so getRtrCode throws NullPointerException when
        // the retailer code is absent.
        edtPhoneNumber.setText(getPhoneNumber())
        edtRtrCode.setText(getRtrCode())
    }

    fun getPhoneNumber() = arguments!!.getString(EXTRA_PHONE_NUMBER)!!
    fun getRtrCode() = arguments!!.getString(EXTRA_RTR_CODE)!!
    fun getActivityMessage() = arguments!!.getString(EXTRA_MESSAGE)!!

    companion object {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_RTR_CODE = "EXTRA_RTR_CODE"
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        private const val EXTRA_OTP_RESPONSE = "EXTRA_OTP_RESPONSE"
    }
}
