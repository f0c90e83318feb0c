/*
 * Shows a list of SIM numbers passed in through the arguments and moves the user on when one is
 * picked. newInstance stores the retailer code, msisdn and SIM list in the arguments bundle.
 * onCreateView binds the views, builds the adapter with this fragment as its listener, and fills
 * the list from that bundle. When the adapter reports a selection, onSimSelected compares the
 * formatted pick with the stored msisdn and asks the hosting NewRegisterActivity to open one of
 * two registration screens.
 */
package th.co.fensalia.android.dtacone.view.fragment.new_register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.adapter.SimRListAdapter;
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat;
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity;

import unnamed.BaseFragment;
import unnamed.Injector;
import unnamed.RegisterComponent;

public class RegisterManySimRFragment extends BaseFragment implements SimRListAdapter.SimRSelectListener {

    private static final String EXTRA_RTR_CODE = "EXTRA_RTR_CODE";
    private static final String EXTRA_MSISDN = "EXTRA_MSISDN";
    private static final String EXTRA_SIM_R = "EXTRA_SIM_R";

    @BindView(R.id.recyclerViewSimList)
    public RecyclerView recyclerViewSimList;

    public SimRListAdapter simRListAdapter;

    /**
     * Create the fragment only through this method, because every getter reads this arguments
     * bundle. The list is cast to ArrayList, so passing any other List type throws
     * ClassCastException here.
     */
    public static RegisterManySimRFragment newInstance(String rtrCode, String msisdn, List<String> simR) {
        RegisterManySimRFragment fragment = new RegisterManySimRFragment();
        Bundle extras = new Bundle();
        extras.putString(EXTRA_RTR_CODE, rtrCode);
        extras.putString(EXTRA_MSISDN, msisdn);
        extras.putStringArrayList(EXTRA_SIM_R, (ArrayList<String>) simR);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onSimSelected(String simNumber) {
        // The picked number is formatted with the Thai calling code before the comparison, but the
        // stored msisdn is used as given. The two target screens also take the msisdn and retailer
        // code in opposite argument orders.
        String formattedMsisdn = PhoneNumberFormat.format(simNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND);
        if (formattedMsisdn.equals(getMsisdn())) {
            ((NewRegisterActivity)requireActivity()).showMsisdnSimRegisterFragment(simNumber, getRtrCode(), getMsisdn());
        } else {
            ((NewRegisterActivity)requireActivity()).showOneSimRegisterFragment(simNumber, getMsisdn(), getRtrCode());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must supply a RegisterComponent through Injector, and this fragment
        // is handed to that component.
        RegisterComponent registerComponent = Injector.get(requireActivity(), RegisterComponent.class);
        registerComponent.showManySimRegister(this);
    }

    /**
     * Needs the bound recycler view and a non-null adapter, so it may run only after
     * ButterKnife.bind and the adapter creation in onCreateView.
     */
    public final void setupSimList() {
        recyclerViewSimList.setHasFixedSize(true);
        recyclerViewSimList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewSimList.setAdapter(simRListAdapter);
        simRListAdapter.setSims(getArguments().getStringArrayList(EXTRA_SIM_R));
        // Makes the list redraw with the sims that were just set.
        simRListAdapter.notifyDataSetChanged();
    }

    public final String getMsisdn() {
        return getArguments().getString(EXTRA_MSISDN);
    }

    public final String getRtrCode() {
        return getArguments().getString(EXTRA_RTR_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_new_register_sim_r, container, false);
        ButterKnife.bind(this, rootView);

        simRListAdapter = new SimRListAdapter();
        simRListAdapter.setListener(this);
        setupSimList();

        return rootView;
    }

    @Override
    public String getScreenName() {
        return "Registration : Owner SIMR List";
    }
}
