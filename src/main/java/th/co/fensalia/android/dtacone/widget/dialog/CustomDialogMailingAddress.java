/*
 * Runs a four-step address picker in a dialog. A pager holds one list page each for province,
 * district, sub-district and postcode, and tapping a row stores it on that page and advances
 * through showPage. Moving to a page loads its list through the injected QueryAddressPresenter,
 * whose answers arrive in showAddresses, showSingleAddress, clearAddresses and the loading and
 * error hooks. Lifecycle order matters: onAttach injects and attaches the presenter, onCreateView
 * binds views, onActivityCreated builds the pages, pager and toolbar, and onStart restores the
 * starting page from the arguments. Once a postcode is picked, all four selections go to the
 * AddressSelectListener.
 */
package th.co.fensalia.android.dtacone.widget.dialog;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.address.AddressItemData;
import th.co.fensalia.android.dtacone.model.error.ServerErrorException;
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection;
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity;
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity;
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity;
import th.co.fensalia.android.dtacone.widget.view.DtacSearchView;
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager;

import unnamed.SnackbarHelper;
import unnamed.PostpaidFragmentComponent;
import unnamed.FragmentComponent;
import unnamed.Injector;
import unnamed.AddressArrayAdapter;
import unnamed.CardPagerAdapter;
import androidx.fragment.app.ListFragment;
import unnamed.MnpSubcomponent;
import unnamed.DialogUtils;
import unnamed.ErrorDialog2;
import unnamed.BaseDialogFragment;

public class CustomDialogMailingAddress extends BaseDialogFragment implements QueryAddressPresenter.QueryAddressView, SearchView.OnQueryTextListener {
    /**
     * Bundle keys written by newInstance and read back in restoreArguments; the page key holds the
     * index to resume at, the other three the earlier selections.
     */
    public static String SHOW_PAGE_KEY = "ARGUMENT_SHOW_PAGE";
    public static String PROVINCE_KEY = "ARGUMENT_PROVINCE";
    public static String DISTRICT_KEY = "ARGUMENT_DISTRICT";
    public static String SUB_DISTRICT_KEY = "ARGUMENT_SUB_DISTRICT";
    public CardPagerAdapter pagerAdapter;
    public AddressPageFragment provincePage;
    public AddressPageFragment districtPage;
    public AddressPageFragment subDistrictPage;
    public AddressPageFragment postcodePage;
    /**
     * Filled by dependency injection in onAttach, not by this class; every load and filter call
     * goes through it.
     */
    public QueryAddressPresenter addressPresenter;
    /**
     * Must be set with setSelectListener before a selection completes, since finishWithSelection
     * calls it without a null check.
     */
    public AddressSelectListener selectListener;
    /**
     * Last list passed to showAddresses; onQueryTextChange hands it to the presenter as the source
     * to filter.
     */
    public List<AddressItemData> addressItems;

    /**
     * Taken from the toolbar menu in setupToolbar and left null if that lookup fails, which is why
     * its users check for null.
     */
    public DtacSearchView searchView;

    @BindView(R.id.viewpager)
    public WrapContentViewPager viewPager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;

    @Override
    public void showAddresses(final List<AddressItemData> items) {
        // Results go to whichever page is on screen, so the pager must already show the page the
        // request was made for; positions 0 to 3 run from province to postcode, and any other
        // position only updates addressItems.
        switch (viewPager.getCurrentItem()) {
            case 0:
                provincePage.setItems(items);
                break;
            case 1:
                districtPage.setItems(items);
                break;
            case 2:
                subDistrictPage.setItems(items);
                break;
            case 3:
                postcodePage.setItems(items);
                break;
        }
        addressItems = items;
    }

    /**
     * Each page's query needs the selection made one page earlier, e.g. page 2 asks for the
     * sub-districts of the district chosen on page 1. Page 3 is not handled here; postcodes come
     * from fetchPostcodes.
     */
    public final void loadPageData(int currentPageIndex) {
        switch (currentPageIndex) {
            case 0:
                addressPresenter.loadProvincesFromDb();
                break;
            case 1:
                addressPresenter.loadDistrictsFromDb(provincePage.getSelectedAddress().getId());
                break;
            case 2:
                addressPresenter.loadSubDistrictsFromDb(districtPage.getSelectedAddress().getId());
                break;
        }
    }

    @Override
    public void clearAddresses() {
        // Moving to the postcode page fires onPageSelected for position 3 when the pager was
        // elsewhere.
        viewPager.setCurrentItem(3);
    }

    /**
     * Any of the three addresses may be null; restoreArguments then starts from the first level
     * whose selection is missing.
     */
    public static CustomDialogMailingAddress newInstance(int page, AddressItemData province, AddressItemData district, AddressItemData subDistrict) {
        Bundle args = new Bundle();
        CustomDialogMailingAddress widget = new CustomDialogMailingAddress();
        args.putInt(SHOW_PAGE_KEY, page);
        args.putParcelable(PROVINCE_KEY, province);
        args.putParcelable(DISTRICT_KEY, district);
        args.putParcelable(SUB_DISTRICT_KEY, subDistrict);
        widget.setArguments(args);
        return widget;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pages must exist before setupPagerAdapter adds them, and both must be done before
        // onStart runs restoreArguments.
        initPages();
        setupPagerAdapter();

        setupToolbar();
    }

    public final void setupToolbar() {
        // The search view is the action view of the first item in this menu; the layout transition
        // animates toolbar children as they appear or disappear.
        toolbar.inflateMenu(2131623940);
        toolbar.setLayoutTransition(new LayoutTransition());

        try {
            searchView = (DtacSearchView) toolbar.getMenu().getItem(0).getActionView();
            searchView.setOnQueryTextListener(this);
        } catch (Exception error) {
            Log.getStackTraceString(error);
        }
    }

    @Override
    public void showSingleAddress(List<AddressItemData> items) {
        // A single result is taken as the chosen postcode without showing a list; items must hold
        // at least one entry.
        finishWithSelection(items.get(0));
    }

    public final void initPages() {
        // Page ids match pager positions 0 to 3, which onItemClick relies on when it asks for its
        // page id plus one.
        provincePage = AddressPageFragment.newInstance(0);
        districtPage = AddressPageFragment.newInstance(1);
        subDistrictPage = AddressPageFragment.newInstance(2);
        postcodePage = AddressPageFragment.newInstance(3);
    }

    public final void setupPagerAdapter() {
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager());

        // The order of addFragment defines positions 0 to 3 and the toolbar title shown for each.
        pagerAdapter.addFragment(provincePage, "เลือกจังหวัด");
        pagerAdapter.addFragment(districtPage, "เลือกอำเภอ");
        pagerAdapter.addFragment(subDistrictPage, "เลือกตำบล");
        pagerAdapter.addFragment(postcodePage, "เลือกรหัสไปรษณีย์");

        viewPager.setAllowedSwipeDirection(WrapContentViewPager.SwipeDirection.LEFT);
        viewPager.setAdapter(pagerAdapter);
        // Fires only when the current page changes, so setting the position already shown does not
        // reload it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvToolbarTitle.setText(pagerAdapter.getPageTitle(position));
                // The new page's list loads here, so both forward moves through showPage and
                // swipes back refresh it.
                loadPageData(position);
                // A filter typed on one page is reset so it does not carry over to the next list.
                if (searchView != null) {
                    searchView.resetQuery();
                }
            }
        });
    }

    public final void fetchPostcodes() {
        // Nothing is requested unless both the chosen district and province carry a value, since
        // the request is built from those two values.
        if (districtPage.getSelectedAddress().getValue() != null &&
                provincePage.getSelectedAddress().getValue() != null) {
            PostcodeRequestCollection collection = new PostcodeRequestCollection(districtPage.getSelectedAddress().getValue(), provincePage.getSelectedAddress().getValue());
            // The host activity picks the loader: Pre2PostActivity, then
            // PostpaidRegistrationActivity, and any other host uses loadAddressesRx; all three key
            // on the chosen district's id.
            if (isPre2PostFlow()) {
                addressPresenter.loadPostcodeItemsRx(districtPage.getSelectedAddress().getId(), collection);
            } else if (isPostpaidFlow()) {
                addressPresenter.loadPostcodeInfoAddresses(districtPage.getSelectedAddress().getId(), collection);
            } else {
                addressPresenter.loadAddressesRx(districtPage.getSelectedAddress().getId(), collection);
            }
        }

    }

    public final boolean isEmptyQuery(String query) {
        return query == null || query.isEmpty();
    }

    public final boolean isPostpaidFlow() {
        // These checks need an attached activity, since requireActivity throws when there is none.
        return requireActivity() instanceof PostpaidRegistrationActivity;
    }

    public final boolean isPre2PostFlow() {
        return requireActivity() instanceof Pre2PostActivity;
    }

    public final boolean isMnpFlow() {
        return requireActivity() instanceof MnpActivity;
    }


    public void setSelectListener(AddressSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touching outside or pressing back closes the picker without calling selectListener.
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);

        View view = inflater.inflate(R.layout.dialog_custom_mailing_address, container, false);
        // Views bound here are used later by onActivityCreated and onStart.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public final void finishWithSelection(AddressItemData address) {
        // The dialog is dismissed before the listener runs; a null address means the postcode
        // page's own selection is used, as showPage(4) does.
        dismiss();
        selectListener.onAddressSelected(provincePage.getSelectedAddress(),
                districtPage.getSelectedAddress(),
                subDistrictPage.getSelectedAddress(),
                address == null ? postcodePage.getSelectedAddress() : address);
    }

    /**
     * Restores earlier choices from the outer level inward, stopping at the first level that is
     * missing or equals the requested page. Example: page 2 with province and district given sets
     * both, skips the sub-district because page is 2, and calls showPage(2), which loads the
     * sub-districts of that district. With all three given and page 3, postcodes are fetched
     * directly.
     */
    public final void restoreArguments() {
        Bundle args = requireArguments();
        int page = args.getInt(SHOW_PAGE_KEY);
        if (args.getParcelable(PROVINCE_KEY) != null && page != 0) {
            provincePage.setSelectedAddress((AddressItemData) args.getParcelable(PROVINCE_KEY));
            if (args.getParcelable(DISTRICT_KEY) != null && page != 1) {
                districtPage.setSelectedAddress(args.getParcelable(DISTRICT_KEY));
                if (args.getParcelable(SUB_DISTRICT_KEY) != null && page != 2) {
                    subDistrictPage.setSelectedAddress(args.getParcelable(SUB_DISTRICT_KEY));
                    fetchPostcodes();
                } else {
                    showPage(2);
                }
            } else {
                showPage(1);
            }
        } else {
            showPage(0);
        }
    }

    // Page 3 loads the postcodes; page 4 means every level has been chosen.
    public void showPage(int page) {
        // The pager is left where it is; clearAddresses is what moves it to position 3.
        if (page == 3) {
            fetchPostcodes();
            return;
        }

        // For pages 1 and 2 the list loads through onPageSelected; page 0 loads explicitly below
        // because at start the pager is already at 0 and onPageSelected would not fire.
        viewPager.setCurrentItem(page);

        switch (page) {
            case 0:
                addressPresenter.loadProvincesFromDb();
                tvToolbarTitle.setText(pagerAdapter.getPageTitle(page));
                break;
            case 4:
                // Position 4 is past the last page; the tapped postcode is already stored on
                // postcodePage.
                finishWithSelection(null);
                break;
        }
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(requireContext());
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideLoading(requireContext());
    }

    // LoadingView's other names for the same two steps.
    @Override
    public void stop() {
        showLoading();
    }

    @Override
    public void start3() {
        hideLoading();
    }

    @Override
    public void showForbiddenError(ServerErrorException e) {
        // The callback, closeDialog, finishes the host activity rather than only this dialog.
        ErrorDialog2 errorDialog = new ErrorDialog2(requireActivity(), () -> closeDialog());
        errorDialog.setTitle(e.error().getTitle());
        errorDialog.setMessage(e.error().getMessage());
        errorDialog.show();
    }

    private void closeDialog() {
        requireActivity().finish();
    }


    @Override
    public void showLoadError() {
        SnackbarHelper.makeStyledSnackbar(coordinator, getString(2131887574), requireContext(), 0).show();
    }

    @Override
    public void showErrorMessage(String message) {
        SnackbarHelper.makeStyledSnackbar(coordinator, message, requireContext(), 0).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the dialog re-applies the arguments and reloads the
        // starting page.
        restoreArguments();
    }

    @Override
    public void onDestroy() {
        // Detaching before super stops the presenter from calling back into a view being
        // destroyed.
        addressPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component is chosen by host type, with any host other than Pre2Post or postpaid
        // registration using MnpSubcomponent; injection must fill addressPresenter before
        // attachView.
        if (isPre2PostFlow()) {
            Injector.getComponent(requireActivity(), FragmentComponent.class).inject(this);
        } else if (isPostpaidFlow()) {
            Injector.getComponent(requireActivity(), PostpaidFragmentComponent.class).inject(this);
        } else {
            Injector.getComponent(requireActivity(), MnpSubcomponent.class).inject(this);
        }
        addressPresenter.attachView(this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        int page = viewPager.getCurrentItem();
        if (searchView != null) {
            // Search is disabled while the postcode page is showing.
            searchView.setEnabled(!(page == 3));
        }
        // Non-empty text filters the current list. Empty text reloads the page instead, which does
        // nothing for page 3, so that case is handled below.
        if (!isEmptyQuery(newText)) {
            addressPresenter.getAddressFilter(newText, addressItems);
        } else {
            loadPageData(page);
        }
        if (isEmptyQuery(newText) && page == 3) {
            PostcodeRequestCollection collection = new PostcodeRequestCollection(districtPage.getSelectedAddress().getValue(), provincePage.getSelectedAddress().getValue());
            if (isPre2PostFlow()) {
                addressPresenter.loadPostcodeItemsRx(districtPage.getSelectedAddress().getId(), collection);
            } else if (isPostpaidFlow()) {
                addressPresenter.loadPostcodeInfoAddresses(districtPage.getSelectedAddress().getId(), collection);
            } else if (isMnpFlow()) {
                addressPresenter.loadAddressesRx(districtPage.getSelectedAddress().getId(), collection);
            }
        }
        // Returning false leaves SearchView to its own default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Submitting adds nothing, because filtering already happens as the text changes.
        return false;
    }

    /**
     * One list page of the picker. The page id in its arguments is both its pager position and the
     * level it lists, and the page remembers the row last tapped.
     */
    public static class AddressPageFragment extends ListFragment implements AdapterView.OnItemClickListener {

        private static final String PAGE_ID = "EXTRA_PAGE_ID";

        public AddressItemData selectedAddress;
        public ArrayAdapter<AddressItemData> adapter;

        public static AddressPageFragment newInstance(int pageId) {
            Bundle args = new Bundle();
            AddressPageFragment fragment = new AddressPageFragment();
            args.putInt(PAGE_ID, pageId);
            fragment.setArguments(args);
            return fragment;
        }

        public final int getPageId() {
            return requireArguments().getInt(PAGE_ID);
        }

        /**
         * Replaces the whole list in order, and null leaves it empty. The adapter exists only
         * after onActivityCreated, so this must not be called earlier.
         */
        public void setItems(List<AddressItemData> items) {
            adapter.clear();
            if (items != null) {
                for (AddressItemData item : items) {
                    adapter.insert(item, adapter.getCount());
                }
                adapter.notifyDataSetChanged();
            }
        }

        public AddressItemData getSelectedAddress() {
            return selectedAddress;
        }

        public void setSelectedAddress(AddressItemData selectedAddress) {
            this.selectedAddress = selectedAddress;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The flag is false only for the postcode page.
            adapter = new AddressArrayAdapter(requireActivity(), R.layout.item_address_array, getPageId() != 3);
            setListAdapter(adapter);
            getListView().setOnItemClickListener(this);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The parent must be CustomDialogMailingAddress, which holds these pages in its child
            // fragment manager; tapping on page n asks it for page n + 1.
            selectedAddress = (AddressItemData) parent.getItemAtPosition(position);
            ((CustomDialogMailingAddress) getParentFragment()).showPage(getPageId() + 1);
        }
    }

    /**
     * Receives the chosen province, district, sub-district and postcode once, after the dialog has
     * been dismissed.
     */
    public interface AddressSelectListener {
        void onAddressSelected(AddressItemData province, AddressItemData district, AddressItemData subDistrict, AddressItemData postcode);
    }

}
