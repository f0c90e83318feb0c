/*
 * Shows the outcome of a multi-SIM run as two expandable lists, one for successes and one for
 * failures, filled from the host activity's view model once the view is created. The host must be
 * a MrtrPrepaidMultiSimActivity, because both the view model lookup and the list setup cast the
 * activity. When failures exist, a handler expands the error list after a short delay, and
 * onDestroyView cancels that pending expansion.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSubscriber
import th.co.fensalia.android.dtacone.util.enum_.ViewTypeList
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerExpandResultSubList

class MultiSimResultFragment : Fragment()
{
    /**
     * Created lazily with the no-arg Handler, so it binds to the looper of the thread that first
     * uses it, here the main thread running the fragment callbacks.
     */
    private val expandHandler by lazy { Handler() }

    /**
     * A single shared Runnable, so that removeCallbacks in onDestroyView matches and cancels the
     * exact instance that was posted.
     */
    private val expandRunnable = Runnable { expandSubListHeader() }
    fun getMultiSimActivity(): MrtrPrepaidMultiSimActivity
                                                    = activity as MrtrPrepaidMultiSimActivity

    fun getViewModel(): MrtrPrepaidMultiSimViewModel = getMultiSimActivity().viewModel

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        DependencyInjector.get(activity, MrtrPrepaidMultiSimView::class.java).showPackSelection(
            this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?): View?
                                    = inflater.inflate(th.co.fensalia.android.dtacone.R.layout.mrtr_prepaid_multi_sim_result,
                                                        container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        bindSubscribers()
    }

    /**
     * Returns null when the view model has no fail list and Unit otherwise. Both counts are
     * written even if the matching list is null.
     */
    fun bindSubscribers(): Unit?
    {
        val viewModel = getViewModel()

        val successList = view!!.findViewById<DtacRecyclerExpandResultSubList>(R.id.successList)
        successList.setTextCount(viewModel.getSuccessCount().toString())


        viewModel.getSuccessSubscribers()?.let {

            successList.setSubscribers(getMultiSimActivity(), it.toMutableList(), ViewTypeList.SUCESS)
        }

        val errorList = view!!.findViewById<DtacRecyclerExpandResultSubList>(R.id.errorList)
        errorList.setTextCount(viewModel.getFailCount().toString())

        return viewModel.getFailSubscribers()?.let {
            // Example: two failed subscribers fill two rows and schedule one expansion 300 ms
            // later, while an empty list fills nothing and schedules nothing.
            if (it.size > 0)
            {
                errorList.setSubscribers(getMultiSimActivity(), it.toMutableList(), ViewTypeList.ERROR)

                // Expand the error list once it has been laid out
                expandHandler.postDelayed(expandRunnable, 300)
            }
        }
    }

    private fun expandSubListHeader()
    {
        // Uses view!!, so it relies on onDestroyView cancelling the pending post first.
        view!!.findViewById<DtacRecyclerExpandResultSubList>(R.id.errorList).toggleExpand(requireContext())
    }

    override fun onDestroyView()
    {
        // Touching the lazy handler here creates it if nothing was ever posted, which is harmless.
        expandHandler.removeCallbacks(expandRunnable)

        super.onDestroyView()
    }

    override fun onResume()
    {
        super.onResume()

        getMultiSimActivity().showHomeUp()
    }

    companion object {

        fun newInstance(): MultiSimResultFragment
        {
            val fragment: MultiSimResultFragment = MultiSimResultFragment()

            val args: Bundle = Bundle()

            fragment.arguments = args

            return fragment
        }
    }

}
