/*
 * Hosts one page of the card pager and picks its layout and child fragments from the arg_type
 * argument. Type 0 inflates the clubcard layout and adds a BarcodeFragment and a PribeTixFragment
 * into its containers; type 1 inflates the discount layout and adds an EmployeeDiscountFragment.
 * The container ids must exist in the layout chosen in onCreateView, so both methods have to agree
 * on the type.
 */
package app.clubcard.cardpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.base.MvpFragment
import app.employee.discount.EmployeeDiscountFragment
import app.pribetix.PribeTixFragment
import app.ui.binding.ClubcardPagerCardBinding
import app.ui.binding.DiscountPagerCardBinding
import com.ixrara.clubcard.util.LoadingState
import sk.tesco.clubcard.R

class CardPageFragment : MvpFragment<ClubcardPresenter, ClubcardView>(), ClubcardView {

    private lateinit var clubcardBinding: ClubcardPagerCardBinding
    private lateinit var discountBinding: DiscountPagerCardBinding

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override val window: Window?
        get() = baseActivity?.window

    override fun getTitleResId(): Int? {
        return null
    }

    override fun getResourceStateSubject(): io.reactivex.subjects.BehaviorSubject<LoadingState>? {
        return null
    }

    override fun refresh() {
        refreshChildren()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Null arguments do not equal 0, so they get the discount layout, as any nonzero type
        // does.
        if (arguments?.getInt("arg_type") == 0) {
            clubcardBinding = ClubcardPagerCardBinding.inflate(layoutInflater)
            return clubcardBinding.root

        } else {
            discountBinding = DiscountPagerCardBinding.inflate(layoutInflater)
            return discountBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val type = it.getInt("arg_type")
            // A type other than 0 or 1 still has the discount layout but gets no child fragment.
            when (type) {
                0 -> {
                    addFragment(R.id.containerBarcode, BarcodeFragment.newInstance(type))
                    addFragment(R.id.containerPoints, PribeTixFragment.newInstance())
                }

                1 -> addFragment(R.id.containerDiscount, EmployeeDiscountFragment.newInstance())
            }
        }
    }

    companion object {

        /**
         * data is stored under arg_data next to the type; a null Bundle is allowed.
         */
        fun newInstance(type: Int, data: Bundle?) = CardPageFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_type", type)
                putBundle("arg_data", data)
            }
        }
    }
}
