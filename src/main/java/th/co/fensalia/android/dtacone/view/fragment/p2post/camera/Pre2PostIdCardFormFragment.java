/*
 * Shows a form for a person's ID number, names and birthday, optionally pre-filled from ID card
 * data passed to newInstance. onAttach injects dependencies from the activity's component, and
 * onCreateView inflates and binds the layout. It then creates the date formatter and calls
 * fillForm, which fills and locks the fields when card data is present. A touch on the birthday
 * field opens a date picker capped at today. onDateSet writes the picked date back into that
 * field. The soft keyboard for the ID field is requested through a posted Handler call.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import th.co.fensalia.android.dtacone.R;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection;
import th.co.fensalia.android.dtacone.util.date.DateUtil;

import unnamed.BaseFragment;
import unnamed.DatePresenter;
import unnamed.FragmentComponent;
import unnamed.Injector;

public class Pre2PostIdCardFormFragment extends BaseFragment
    implements DatePickerDialog.OnDateSetListener {

  @BindView(R.id.tvFormHelper)
  public TextView tvFormHelper;

  @BindView(R.id.edtPersonId)
  public EditText edtPersonId;
  @BindView(R.id.edtBirthDay)
  public EditText edtBirthDay;
  @BindView(R.id.edtName)
  public EditText edtName;
  @BindView(R.id.edtSureName)
  public EditText edtSureName;

  /**
   * Created in onCreateView and used by onDateSet. It must exist before the picker can return a
   * date.
   */
  public DatePresenter dateFormatter;
  /**
   * Read from the arguments in fillForm. It stays null when the fragment was created without card
   * data.
   */
  public IdCardInformationCollection idCardInfo;
  /**
   * Not assigned in this class. showKeyboard3 dereferences it, so it must be set before the posted
   * call runs.
   */
  public InputMethodManager inputMethodManager;

  /**
   * Stores the card data under the key that fillForm reads back. Fragment arguments are restored
   * when the fragment is re-created.
   */
  public static Pre2PostIdCardFormFragment newInstance(IdCardInformationCollection idCardInfo) {
    Bundle args = new Bundle();
    args.putParcelable("EXTRA_ID_CARD_DATA", idCardInfo);
    Pre2PostIdCardFormFragment fragment = new Pre2PostIdCardFormFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    FragmentComponent component = Injector.getComponent(requireActivity(), FragmentComponent.class);
    // Injection happens after super.onAttach, so requireActivity already has a host to return.
    component.injectIdCardForm(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pre2_post_id_card_form, container, false);
    // Binding must happen before fillForm, which dereferences every bound field.
    ButterKnife.bind(this, view);
    dateFormatter = new DatePresenter();
    fillForm();
    return view;
  }

  public final void fillForm() {
    if(getArguments() != null) {
      idCardInfo = getArguments().getParcelable("EXTRA_ID_CARD_DATA");

      // With card data present, all four fields are disabled so the values read from the card
      // cannot be edited. The ID field loses focus first.
      if(idCardInfo != null) {
        edtPersonId.clearFocus();
        edtPersonId.setEnabled(false);

        edtName.setEnabled(false);
        edtSureName.setEnabled(false);
        edtBirthDay.setEnabled(false);

        edtPersonId.setText(idCardInfo.getIdNumber());
        edtName.setText(idCardInfo.getFirstName());
        edtSureName.setText(idCardInfo.getIssueDate());
        edtBirthDay.setText(DateUtil.formatDisplayDate(idCardInfo.getBirthDate()));
      }
    }

    tvFormHelper.setGravity(Gravity.START);

    edtBirthDay.setOnTouchListener(birthDayTouchListener());

    // The post defers the keyboard request until the current main-thread work, including this
    // onCreateView, has finished.
    new Handler().post(Pre2PostIdCardFormFragment.this::showKeyboard3);
  }

  /**
   * Returning false lets the EditText still handle the touch itself. Android calls an
   * OnTouchListener only while the view is enabled, so after fillForm disables the field this
   * picker never opens.
   */
  public final View.OnTouchListener birthDayTouchListener() {
    return (v, e) -> {
      int action = e.getAction();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_BUTTON_PRESS:
          showBirthDayPicker();
          break;
      }

      return false;
    };
  }

  public final void showBirthDayPicker() {
    // The dialog opens at today's date as given by DateUtil.
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(requireContext(), this, DateUtil.getCurrentYear(), DateUtil.getCurrentMonth(),
            DateUtil.getCurrentDay());

    DatePicker datePicker = datePickerDialog.getDatePicker();
    // Limiting the picker to the current time prevents a future birthday from being chosen.
    datePicker.setMaxDate(new Date().getTime());

    // The dialog is not cancelable, so back or an outside tap does not close it; only its buttons
    // do. The negative button's label comes from a string resource.
    datePickerDialog.setCancelable(false);
    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(2131886326),
        (dialog, which) -> {
          if (which == DialogInterface.BUTTON_NEGATIVE) {
            edtBirthDay.clearFocus();
          }
        });
    datePickerDialog.show();
  }

  private void showKeyboard3() {
    // SHOW_IMPLICIT marks this as an implicit request, which the system may decline.
    inputMethodManager.showSoftInput(edtPersonId, InputMethodManager.SHOW_IMPLICIT);
  }

  @Override
  public String getScreenName() {
    return null;
  }

  /**
   * DatePicker months are zero-based and are passed on unchanged. For example, 5 March 1990
   * arrives as year 1990, monthOfYear 2, day 5, and the formatter receives those same numbers.
   */
  @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    edtBirthDay.setText("");
    edtBirthDay.setText(dateFormatter.formatDate(year, monthOfYear, dayOfMonth));
    edtBirthDay.clearFocus();
  }
}
