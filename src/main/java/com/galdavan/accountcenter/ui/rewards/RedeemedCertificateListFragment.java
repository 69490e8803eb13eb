/*
 * Shows redeemed rewards certificates as ListRowView rows, built from a list passed in the
 * fragment arguments. newInstance copies the list into the arguments, onCreate reads it back, and
 * onCreateView inflates the container and fills it through setContent. onCreate must therefore run
 * before the view is built. Row labels, colors and the empty-list message all come from
 * configMapper keys.
 */
package com.galdavan.accountcenter.ui.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedeemedCertificateListFragment extends ADSNACFragment {

	private static final String REWARDS_REDEEMED_CERTIFICATE_LIST = "REWARDS_REDEEMED_CERTIFICATE_LIST";
	private LinearLayout listContainer;
	private ArrayList<RewardsCertificate> rewardsCertificates;



	public static RedeemedCertificateListFragment newInstance(List<RewardsCertificate> rewardsCertificates, boolean hideBackButton) {

		RedeemedCertificateListFragment certificateListFragment = new RedeemedCertificateListFragment();
		Bundle args = new Bundle();
		// The list is copied into an ArrayList because it is stored as a Serializable and onCreate
		// casts it back to ArrayList.
		args.putSerializable(REWARDS_REDEEMED_CERTIFICATE_LIST,	new ArrayList<RewardsCertificate>(rewardsCertificates));
		certificateListFragment.setArguments(args);
		certificateListFragment.addHideBackButtonArgument(hideBackButton);
		return certificateListFragment;
	}

	private void setContent() {


		int i= 0;

		if(rewardsCertificates.size() > 0) {

			for(RewardsCertificate certificate: rewardsCertificates) {

				ListRowView listRow = new ListRowView(getActivity(),null);
				listRow.setLabel(Utility.certificateMessageBasedOnDenominationSymbol(configMapper.get("certificateListDenominationSymbol").toString(""), certificate.getRewardAmt(), configMapper.get("certificateListTabBarText").toString("")));

				// A certificate whose expire date is later than now reads "Expires"; one expiring
				// now or earlier reads "Expired".
				if(certificate.getExpireDate().after(new Date()) ) {
					listRow.setSubmessageText(Utility.certificateValidityMessage(certificate.getFulfillDate(),"Expires",certificate.getExpireDate()));
				}else
				{
					listRow.setSubmessageText(Utility.certificateValidityMessage(certificate.getFulfillDate(),"Expired",certificate.getExpireDate()));

				}
				listRow.setLabelTextColor(configMapper.get("certificateListRedeemedTabBarTextColor").toColor());
				listRow.setSubmessageColor(configMapper.get("certificateListRedeemedTabBarSubTextColor").toColor());
				listRow.getSubmessageTextView().setTextSize(12);


				// Rows are numbered from zero in list order, such as adsnac_redeemed_rewards_0 and
				// then _1.
				listRow.setContentDescription("adsnac_redeemed_rewards_" + i);

				// Only the first row drops its top bar. After the increment, i equals the size
				// only on the final row, so a list with one certificate gets both treatments.
				if (i == 0){
					listRow.disableTopBar();

				}
				i++;
				if(i == rewardsCertificates.size()){

					listRow.setLastRow(true);
				}

				listContainer.addView(listRow);

			}
		}else{

			// With no certificates, a single row shows the configured empty-list message at text
			// size 14.
			ListRowView listRow = new ListRowView(getActivity(),null);
			listRow.setLabel(configMapper.get("certificateListNoRedeemedCertificates").toString(""), 14.0f, configMapper.get("certificateListRedemptionDisclaimerTextColor").toString());
			listContainer.addView(listRow);

		}



	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			rewardsCertificates = (ArrayList<RewardsCertificate>) args.getSerializable(REWARDS_REDEEMED_CERTIFICATE_LIST);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.ads_view_certificate_list, container, false);
		listContainer = (LinearLayout) view.findViewById(R.id.adsnac_certificatelist_list_container);
		// setContent writes into listContainer, so it has to run after the container lookup above.
		setContent();

		// The shared action bar's left button dismisses this fragment, using the inherited
		// hideBackButton flag.
		getSharedActionBar().setUpLeftListenerForDismissal(getActivity(),hideBackButton);


		return view;
	}


}
