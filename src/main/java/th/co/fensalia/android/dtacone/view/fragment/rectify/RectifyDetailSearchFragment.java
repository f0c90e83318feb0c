/*
 * Shows the rectify items already found for one phone number and sends a chosen item to a
 * confirmation screen. newInstance puts the number and item list into the arguments. onAttach
 * injects and attaches the presenter. onCreateView binds the views and fills the header and list
 * straight from those arguments. A swipe-to-refresh asks the presenter to reload with the number
 * normalised, and the presenter answers through showItems or showError. start3 also clears the
 * refreshing state. A selected item replaces the screen in RectifyActivity: the "M_TOPUP" feature
 * code goes to RectifyConfirmFragment, and every other code goes to RectifyStvConfirmFragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.rectify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.adapter.RectifyAdapter;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.rectify.RectifyActivity;
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView;

import unnamed.BaseFragment;
import unnamed.ErrorDialog2;
import unnamed.Injector;
import unnamed.RectifyComponent;
import unnamed.RectifyDetailSearchPresenter;

public class RectifyDetailSearchFragment extends BaseFragment implements RectifyAdapter.OnRectifySelectedListener, RectifyDetailSearchPresenter.View {

    @BindView(R.id.vRvRectifyList)                      public DtacRecyclerView vRvRectifyList;
    @BindView(R.id.swipeRectify)                        public SwipeRefreshLayout swipeRectify;
    @BindView(R.id.tv_rectify_detail_seach_phonenumber) public TextView tvPhoneNumber;

    public RectifyAdapter              adapter;
    @Inject
    public RectifyDetailSearchPresenter presenter;

    /**
     * The list is stored as a Serializable, so it survives re-creation of the fragment, and
     * getRectifyList reads it back under the same "RECTIFY_LIST" key.
     */
    public static RectifyDetailSearchFragment newInstance(String phoneNumber, ArrayList<Object> rectifyList) {
        RectifyDetailSearchFragment fragment = new RectifyDetailSearchFragment();

        Bundle bundle = new Bundle();
        bundle.putString("PHONE_NUMBER", phoneNumber);
        bundle.putSerializable("RECTIFY_LIST", rectifyList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once the view is detached, presenter results stop reaching this fragment.
        presenter.detachView();
    }

    @Override
    public void showItems(String phoneNumber, ArrayList<Object> items) {
        // Reassigns the adapter built in setupAdapter, replaces its items and redraws the whole
        // list instead of diffing it.
        vRvRectifyList.setAdapter(adapter);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRectifySelected(RectifyListCollection collection) {
        // The match is exact and case-sensitive, so any feature code other than exactly "M_TOPUP"
        // falls to the STV confirm screen.
        if(collection.getFeatureCode().equals("M_TOPUP")) {
            getRectifyActivity().showFragment(RectifyConfirmFragment.newInstance(collection));
        } else {
            getRectifyActivity().showFragment(RectifyStvConfirmFragment.newInstance(collection));
        }
    }

    @Override
    public void showError(String title, String detail, ServerErrorException errorException) {
        // The dialog gets goBack as its action, and goBack runs the activity's back handling.
        ErrorDialog2.Action action = this::goBack;
        ErrorDialog2 errorDialog = new ErrorDialog2(requireContext(), action);
        errorDialog.setMessage(detail);
        // The server error code is added only when an exception is supplied; with null, only the
        // detail text is shown.
        if (errorException != null) {
            errorDialog.setErrorCode(errorException.error().getCode());
        }
        errorDialog.show();
    }

    @Override
    public void start3() {
        super.start3();
        swipeRectify.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to come before attachView, because presenter stays null until the
        // component fills it.
        Injector.get(requireActivity(), RectifyComponent.class).inject(this);
        presenter.attachView(this);
    }

    @NonNull
    public final String getPhoneNumber() {
        // Returns an empty string when the argument is absent, which keeps the @NonNull promise.
        return requireArguments().getString("PHONE_NUMBER","");
    }

    public final RectifyActivity getRectifyActivity() {
        return (RectifyActivity) requireActivity();
    }

    public final ArrayList<Object> getRectifyList() {
        return (ArrayList<Object>) requireArguments().getSerializable("RECTIFY_LIST");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rectify_detail_search, container, false);
        ButterKnife.bind(this, view);

        String phoneNumber = getPhoneNumber();
        tvPhoneNumber.setText(phoneNumber);

        setupAdapter();

        // The lambda captures the number read once at creation, so every refresh searches that
        // same number.
        swipeRectify.setOnRefreshListener(() -> searchByPhone(phoneNumber));
        // The first list comes from the arguments and not from the presenter, so no load request
        // runs until the user swipes.
        showItems(getPhoneNumber(), getRectifyList());

        return view;
    }

    /**
     * This must run before showItems, which uses the adapter field, and it registers this fragment
     * to receive item selections.
     */
    public final void setupAdapter() {
        adapter = new RectifyAdapter(requireContext());
        vRvRectifyList.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void searchByPhone(String phonenumber) {
        // The number is normalised with the Thailand calling code before loading, while the header
        // shows the raw argument as given.
        presenter.loadItems(PhoneNumberFormat.normalize(phonenumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND));
    }

    private void goBack() {
        requireActivity().onBackPressed();
    }

    @Override
    public String getScreenName() {
        return "Rectify : By Phone";
    }
}
