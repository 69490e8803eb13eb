/*
 * Shows a help screen whose taps lead to one of three places: another fragment, a phone call, or
 * the previous screen. The email link opens ContactUsFragment on top of this one. The phone icons
 * and their labels pass a number to callNumber, which either dials right away or saves the number
 * and asks for call permission. Init wires all of this and sends a tracking event. It must run
 * only after onCreateView has inflated the binding, because every step reaches the views through
 * it.
 */
package com.elvatix.torrid.view.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.TealiumTracker
import app.binding.HowCanWeHelpBinding
import app.ui.underline
import app.ui2.TopicAdapter
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.lang.ref.SoftReference

class HowCanWeHelpFragment : BaseFragment() {
    /**
     * Set only from onCreateView until onDestroyView; outside that window every binding?. call
     * does nothing.
     */
    private var binding: HowCanWeHelpBinding? = null
    private var loadingDialogFragment: LoadingDialogFragment = LoadingDialogFragment()
    /**
     * Stays empty until a call is tried without CALL_PHONE permission, then holds that last
     * number.
     */
    var callingNumber = ""
        private set

    /*---- Android life cycle ----*/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HowCanWeHelpBinding.inflate(inflater, container, false)
        init()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be freed while the fragment itself lives on
        // the back stack.
        binding = null
    }

    /*---- Functional Block  ----*/
    fun init() {
        binding?.emailUsLabel?.underline()
        // The fragment is added rather than replaced, so this screen stays beneath it. The back
        // stack entry uses the same tag, so popping it returns here.
        binding?.emailUsLabel?.setOnClickListener {
            val contactUsFragment = ContactUsFragment()
            val bundle = Bundle()
            bundle.putSerializable("key", "value")
            contactUsFragment.arguments = bundle
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
                .add(R.id.rlHomeWithNavBar, contactUsFragment, getString(R.string.fragment_id_contact_us))
                .addToBackStack(getString(R.string.fragment_id_contact_us))
                .commit()
        }

        // Each phone icon and its label use the same string resource, so tapping either one dials
        // the same number.
        binding?.unitedStatesPhone?.setOnClickListener {
            callNumber(getString(R.string.united_state_call))
        }
        binding?.unitedStatesLabel?.setOnClickListener {
            callNumber(getString(R.string.united_state_call))
        }
        binding?.canadaPhone?.setOnClickListener {
            callNumber(getString(R.string.canada_call))
        }
        binding?.canadaLabel?.setOnClickListener {
            callNumber(getString(R.string.canada_call))
        }
        binding?.internationalPhone?.setOnClickListener {
            callNumber(getString(R.string.international_call))
        }
        binding?.internationalLabel?.setOnClickListener {
            callNumber(getString(R.string.international_call))
        }
        // The order of adds sets the order of rows in faqList.
        val topicList = ArrayList<String>()
        topicList.add(getString(R.string.orders))
        topicList.add(getString(R.string.shipping_small))
        topicList.add(getString(R.string.returns))
        topicList.add(getString(R.string.size_fit))
        topicList.add(getString(R.string.international))
        topicList.add(getString(R.string.more_topic))

        binding?.faqList?.layoutManager = LinearLayoutManager(context)
        val adapter = TopicAdapter(requireActivity(), topicList)
        val softReference = SoftReference(adapter)
        // The local adapter variable still holds a strong reference here, so get() returns that
        // adapter.
        binding?.faqList?.adapter = softReference.get()
        binding?.backButton?.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        binding?.closeButton?.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        trackView(activity)
    }


    /**
     * Dials straight away only when the permission is already granted; otherwise it only records
     * the number and sends a permission request.
     */
    fun callNumber(number: String) {
        val context: Context = requireContext()
        if (GlobalFunctions.hasPermission(context, Manifest.permission.CALL_PHONE)) {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:$number")
            startActivity(callIntent)
        } else {
            // Remember the number so it can be dialed once the permission is granted
            callingNumber = number
            GlobalFunctions.requestCallPermission(context, 22)
        }
    }

    fun trackView(activity: Activity?) {
        // Builds the page data from the page name and account category, adds the location entry,
        // then sends it under the same page name.
        val taggingMap: MutableMap<String, Any?> =
            TealiumTracker.buildPageDataLayer("how can we help", activity, null, "my account", "myaccount").toMutableMap()
        TealiumTracker.addOtLocation(taggingMap)
        TealiumTracker.trackEventDirect("how can we help", taggingMap)
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so the flag is true each time this screen comes back to the
        // front.
        GlobalFunctions.granifyRestriction = true
    }
}
