/*
 * Shows an editable form for a person's ID number, names and birthday, with no pre-filled data and
 * no helper text. onAttach injects dependencies from the activity's component. onCreateView
 * inflates and binds the layout, creates the date formatter and calls setupForm. setupForm hooks
 * the birthday field's touch listener and posts a keyboard request for the ID field. A touch on
 * the birthday opens a date picker limited to today, and onDateSet writes the formatted choice
 * into the field.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera;

import th.co.fensalia.android.dtacone.R;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import th.co.fensalia.android.dtacone.util.date.DateUtil;

import unnamed.DatePresenter;
import unnamed.FragmentComponent;
import unnamed.Injector;

public class Pre2PostOtherCardFormFragment extends Fragment
    implements DatePickerDialog.OnDateSetListener {

  @BindView(R.id.edtPersonId)
  public EditText edtPersonId;
  @BindView(R.id.edtBirthDay)
  public EditText edtBirthDay;
  @BindView(R.id.edtName)
  public EditText edtName;
  @BindView(R.id.edtSureName)
  public EditText edtSureName;

  public DatePresenter dateFormatter;
  /**
   * Not assigned in this class. showKeyboard uses it from a posted call, so it must be set by
   * then.
   */
  public InputMethodManager inputMethodManager;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    FragmentComponent component = Injector.getComponent(requireActivity(), FragmentComponent.class);
    component.injectOtherCardForm(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pre2_post_other_card_form, container, false);
    // Fields are bound before setupForm reads edtBirthDay and before the posted call reads
    // edtPersonId.
    ButterKnife.bind(this, view);
    dateFormatter = new DatePresenter();
    setupForm();
    return view;
  }

  public final void setupForm() {
    edtBirthDay.setOnTouchListener(birthDayTouchListener());
    // The post defers the keyboard request until onCreateView has returned.
    new Handler().post(Pre2PostOtherCardFormFragment.this::showKeyboard);
  }

  /**
   * The listener opens the picker on touch-down but returns false, so the field still gets the
   * touch. These fields are never disabled here, so the picker always responds.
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
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(requireContext(), this, DateUtil.getCurrentYear(), DateUtil.getCurrentMonth(),
            DateUtil.getCurrentDay());

    DatePicker datePicker = datePickerDialog.getDatePicker();
    // The maximum date is the current time, so future birthdays are not selectable.
    datePicker.setMaxDate(new Date().getTime());

    // Only the dialog's buttons can dismiss it. The negative button clears focus from the birthday
    // field.
    datePickerDialog.setCancelable(false);
    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(2131886326),
        (dialog, which) -> {
          if (which == DialogInterface.BUTTON_NEGATIVE) {
            edtBirthDay.clearFocus();
          }
        });
    datePickerDialog.show();
  }

  private void showKeyboard() {
    inputMethodManager.showSoftInput(edtPersonId, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * monthOfYear is zero-based. For example, 31 December 2000 arrives as year 2000, month 11, day
   * 31 and is passed to the formatter unchanged.
   */
  @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    edtBirthDay.setText("");
    edtBirthDay.setText(dateFormatter.formatDate(year, monthOfYear, dayOfMonth));
  }
}
