/*
 * Shows a bottom sheet list for picking a size, inseam, calf width, donation, country or state,
 * chosen by the integer "type" argument. onCreateView inflates the binding before calling init.
 * init reads the arguments and builds the options from asset JSON or from a JSON "list" argument.
 * It then sets the title and attaches a SizeInseamAdapter that reports picks back to this
 * fragment. A pick dismisses the sheet and is forwarded to the listener set from outside, with a
 * country code for some types. A "cross_clicked" state from the view model also closes the sheet.
 */
package com.elvatix.torrid.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.SizeSelectionListener
import app.binding.ViewModelBindingBase
import app.ui2.SizeInseamAdapter
import app.util.readAssetText
import checkout.CrossClickViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.CountryListModel
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.model.StatesListModel
import com.torrid.android.R
import java.util.Locale
import kotlinx.coroutines.launch

class SelectSizeFragment : BottomSheetDialogFragment(), SizeSelectionListener {
    /**
     * Assigned in onCreateView before init runs, since init writes the title and recycler view
     * through it.
     */
    lateinit var binding: ViewModelBindingBase
    val viewModel = CrossClickViewModel()
    private var listOptions = arrayListOf<ProductSizeInseamModel>()
    /**
     * Picks the list source and title: 5 gives countries, 6 states, 2 sizes, 4 donations, and the
     * rest inseam or calf width. It also decides how picks are forwarded.
     */
    private var type=-1
    private var calfwidth=-1
    private var isColorOrderable:Boolean = true
    private var sizeInseamPosition=-1
    private var classCode:String?=""
    private var departmentCode:String?=""
    private var countryCode:String?=""
    lateinit var adapterSize: SizeInseamAdapter
    /**
     * Set by the caller; changingSizeAndInseam checks isInitialized, so without it a pick only
     * dismisses the sheet.
     */
    lateinit var listener:SizeSelectionListener
    private fun init() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, and each
            // value goes to update.
            viewModel.uiState.flowWithLifecycle(lifecycle).collect { update(it) }
        }
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so an absent type falls to the else
            // branches and an absent calf-width gives the inseam title.
            type=it.getInt("type")
            calfwidth=it.getInt("calf-width")
            countryCode=it.getString("countryCode")
        }
        var list: Array<ProductSizeInseamModel>? = null

        // For the other types the options come from the "list" argument as a JSON array; Gson
        // returns null for a null string, which the check below skips.
        when(type) {
            5 -> listOptions = getCountriesList()
            6 -> listOptions = getStateJson(countryCode ?: "US")
            else -> list=Gson().fromJson(arguments?.getString("list"), Array<ProductSizeInseamModel>::class.java)

        }
        if(list!=null && list.isNotEmpty()) {
            listOptions.addAll(list)
        }
        if(type ==2){
            binding.titleText.text=getString(R.string.select_size_caps)
        } else if(type==4){
            binding.titleText.text=getString(R.string.select_donation_caps)
        } else if(type==5){
            binding.titleText.text=getString(R.string.select_country_caps)
        } else if(type==6){
            // A non-empty code other than exactly "US", e.g. "CA", gets the state/province title;
            // null or empty gets the state title.
            binding.titleText.text=if(!countryCode.isNullOrEmpty()){
                if(countryCode=="US") {
                    getString(R.string.select_state_caps)
                } else {
                    getString(R.string.select_state_province)
                }
            } else {
                getString(R.string.select_state_caps)
            }
        } else{
            binding.titleText.text=if(calfwidth==1) {
                getString(R.string.select_calf_width_caps)
            } else {
                getString(R.string.select_inseam_caps)
            }
        }
        // Passing this as the listener routes the adapter's picks through changingSizeAndInseam;
        // isColorOrderable is always true here.
        adapterSize = SizeInseamAdapter(requireContext(),type, listOptions,this, isColorOrderable, classCode, departmentCode )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapterSize

    }

    /**
     * Returns the value of the last countryList.json entry whose label matches ignoring case, so
     * the uppercased labels from getCountriesList still match. Gives "" when nothing matches or
     * the value is null.
     */
    private fun getCountryCode(name:String):String{
        var code=""
        val jsonFileString = activity?.let { readAssetText(it, "countryList.json") }
        val countryModelType = object : TypeToken<CountryListModel>() {}.type
        val listData = Gson().fromJson<CountryListModel>(jsonFileString, countryModelType)
        val obj=listData.countryList.lastOrNull {
            it.label.equals(name, ignoreCase = true)
        }
        if(obj!=null){
            code=obj.value ?: ""
        }
        return code
    }

    private fun getCountriesList():ArrayList<ProductSizeInseamModel>{
        val list= arrayListOf<ProductSizeInseamModel>()
        val jsonFileString = activity?.let { readAssetText(it, "countryList.json") }
        val countryModelType = object : TypeToken<CountryListModel>() {}.type
        val listData = Gson().fromJson<CountryListModel>(jsonFileString, countryModelType)

        for (key in listData.countryList){
            // Only the uppercased label is kept, so a country pick must look its code up again
            // through getCountryCode.
            list.add(ProductSizeInseamModel(key.label.uppercase(Locale.getDefault())))
        }
        return list
    }

    override fun changingSizeAndInseam(position: Int, strTitle: String, listeningType:Int, countryCode: String?) {
        // The sheet closes on every pick, even when no listener is set.
        dismissAllowingStateLoss()
        if(::listener.isInitialized) {
            // Type 3 passes the caller's countryCode through, type 5 resolves it from the picked
            // country name, and every other type sends null.
            if (type == 3) {
                listener.changingSizeAndInseam(position, strTitle, listeningType, countryCode)
            } else if (type == 5) {
                listener.changingSizeAndInseam(
                    position,
                    strTitle,
                    listeningType, getCountryCode(strTitle)
                )
            } else {
                listener.changingSizeAndInseam(position, strTitle, listeningType, null)
            }
        }
    }

    fun getStateJson(countryCode: String): ArrayList<ProductSizeInseamModel> {
        val list = arrayListOf<ProductSizeInseamModel>()
        val jsonFileString =
            activity?.let { readAssetText(it, "StatesList.json") }
        val listState = object : TypeToken<StatesListModel>() {}.type
        val listData = Gson().fromJson<StatesListModel>(jsonFileString, listState)

        // This is a substring match ignoring case: "CA" or "ca" picks the Canadian list, while
        // "US" or any code without those letters picks the US list.
        val stateList = if (countryCode.contains("CA", ignoreCase = true)) {
            listData.stateCA
        } else {
            listData.stateUS
        }


        for (key in stateList) {
            list.add(ProductSizeInseamModel( key.label.uppercase(Locale.getDefault())))
        }
        return list
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Open the bottom sheet fully expanded once it is shown
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The container is found by the Material design_bottom_sheet id; the !! throws if the
            // shown dialog has no such view.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.melrifen.ui.R.id.design_bottom_sheet) as FrameLayout?
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_select_size,
            container,
            false
        )

        // These are read before init, so the adapter built there receives them; each is null when
        // absent.
        arguments?.let {
            classCode=it.getString("classCode")
            departmentCode=it.getString("departmentCode")
        }

        binding.viewModel=viewModel
        init()
        return  binding.root
    }

    fun update(event: Any?) {
        // toString turns a null event into "null", which matches nothing; only "cross_clicked" has
        // an effect.
        when (event.toString()) {
            "cross_clicked" -> {
                dismissAllowingStateLoss()

            }
        }
    }

}
