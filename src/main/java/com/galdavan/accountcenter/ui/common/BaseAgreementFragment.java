/*
 * Shows an agreement page in a web view inside a scroll view, with accept and decline buttons that
 * stay disabled until the page has loaded. onCreate picks the loader and builds every listener,
 * onCreateView inflates the layout and finds the views, and onResume reloads the page, restyles it
 * from configMapper and attaches the button listeners. onPause hides the content, disables the
 * buttons and clears the visibility flag that onAnimationEnded checks. Subclasses supply the title
 * and URL and override the accept, decline and email hooks; declining first opens a confirmation
 * dialog whose buttons lead back to those hooks.
 */
package com.galdavan.accountcenter.ui.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.error.SendAgreementError;
import com.galdavan.accountcenter.network.model.response.sendagreement.SendAgreementResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.register.PaperlessEnrollmentAgreement;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.StringUtility;


import java.util.Locale;

/**
 * Abstract, dynamic eula fragment
 *
 */
public abstract class BaseAgreementFragment extends ADSNACFragment
{
	private NestedScrollView scrollView;
	private ProgressBar progressBar;
	private ADSWebView webView;
	private ADSButtonStickyView accept;
	private ADSButtonStickyView doNotAccept;
	private String content;
	private ActionBarView.LeftButtonOnClickListener backButtonClickListener;
	private View.OnClickListener acceptClickListener;
	private ActionBarView.LeftButtonOnClickListener declineClickListener;
	private View.OnClickListener emailClickListener;
	private DialogInterface.OnClickListener acceptDialogClickListener;
	private DialogInterface.OnClickListener declineDialogClickListener;
	/**
	 * These two flags are read only in setupActionBarListeners during onCreate, so clearing them
	 * after onCreate does not stop listener creation; the hide methods also null the listener for
	 * that reason.
	 */
	private boolean showEmailButton = true;
	private boolean showBackButton = true;
	private boolean isFragmentVisible = true;
	private RelativeLayout wrapper;
	public WebViewLoader webViewLoader;
	/**
	 * sendAgreementSuccessHandler compares the server return code with this value; only an exact
	 * match shows the email confirmation, and any other code shows the generic error.
	 */
	String mvcEnrollmentReturnCode = "19100";

	/**
	 * Handler() binds to the calling thread's looper, so the scroll runs 1200 ms later on that
	 * thread; it is called from onAnimationEnded.
	 */
	private void delayedScrollToTop()
	{
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				scrollView.smoothScrollTo(0, 0);
			}
		}, 1200);
	}

	/**
	 * Runs only on a successful load; the stored text is what fetchContent returns, and the
	 * buttons become usable only here.
	 */
	private void pageLoaded(String newContent)
	{
		content = newContent;

		scrollView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		scrollView.smoothScrollTo(0, 0);
		accept.setEnabled(true);
		doNotAccept.setEnabled(true);
	}

	private void presentConfirmDeclineDialog()
	{
		Fragment currentFragment = plugin.getFragmentController().getCurrentFragment();
		String confirmDiagString = "";
		String titleDecline = "";

		// The exact class comparison means subclasses of PaperlessEnrollmentAgreement get the EULA
		// warning text, not the payment one.
		if (currentFragment != null && currentFragment.getClass() == PaperlessEnrollmentAgreement.class)
		{
			confirmDiagString = configMapper.get("paymentAgreementDontAcceptWarning").toString("");
		}
		else
		{
			confirmDiagString = configMapper.get("eulaDontAcceptWarning").toString("");
		}
		titleDecline = configMapper.get("eulaDontAcceptWarningTitle").toString("");

		String actionDecline = configMapper.get("eulaDontAcceptWarningActionDecline").toUpperCaseString("");
		String actionAccept = configMapper.get("eulaDontAcceptWarningActionAccept").toUpperCaseString("");

		// The last argument is the top back stack entry's name, or an empty string when any link
		// in that chain is null.
		AlertDialogDisplayer.alertTwoButtonsTitle(getActivity(),
				titleDecline,
				confirmDiagString, actionDecline,
				declineDialogClickListener,
				actionAccept,
				acceptDialogClickListener,
				plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
		mAnalytics.trackAction("nac.inAppMessage", "NAC:SignUp:PaperlessAgreementPrompt");
	}

	private void setActionBar()
	{
		showActionBar();
		setActionBarTitle(fetchAgreementTitle());
		setActionBarTransparent(false);
		// Either listener may be null here if hideEmailButton or hideBackButton was called.
		setRightListener(emailClickListener);
		setLeftListener(backButtonClickListener);
	}

	private void setClickListeners()
	{
		accept.setOnClickListener(acceptClickListener);
		doNotAccept.setOnClickListener(declineClickListener);
	}

	private void setContent()
	{
		// Called from every onResume, so the page is fetched again each time the fragment returns
		// to the foreground.
		webViewLoader.load(webView, fetchAgreementUrl(), new WebViewLoader.WebViewLoaderCallback() {
			@Override
			public void onSuccess(String content) {
				pageLoaded(content);
			}

			@Override
			public void onFailure() {
				// The error dialog's button uses declineDialogClickListener, so dismissing a
				// failed load ends in onAgreementDeclined.
				showFailedToLoadUrlErrorDialog();
			}
		});
	}

	private void setUniqueIds()
	{
		// The inner buttons get fixed ids so they can be found by id whatever the layout assigns.
		accept.getButton().setId(R.id.agreement_accept_button);
		doNotAccept.getButton().setId(R.id.agreement_do_not_accept_button);
	}

	private void setupActionBarListeners()
	{
		if (showBackButton)
		{
			backButtonClickListener = new ActionBarView.LeftButtonOnClickListener() {
				@Override
				public void onClick(View v)
				{
					onBackClicked();
				}
			};
		}

		if (showEmailButton)
		{
			emailClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					onEmailClicked();
				}
			};
		}
	}

	private void setupButtonListeners()
	{
		// Created in onCreate before any views exist; setClickListeners attaches them later in
		// onResume.
		acceptClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mAnalytics.trackAction("nac.buttonClick", "NAC:PaperlessTerms:IAccept");
				onAgreementAccepted();
			}
		};

		// Declining from the button never calls onAgreementDeclined directly; it only opens the
		// confirmation dialog.
		declineClickListener = new ActionBarView.LeftButtonOnClickListener() {
			@Override
			public void onClick(View v)
			{
				mAnalytics.trackAction("nac.buttonClick", "NAC:PaperlessTerms:IDoNotAccept");
				presentConfirmDeclineDialog();
			}
		};
	}

	private void setupDialogListeners()
	{
		// Accepting from the dialog calls the same hook as the accept button, then records a
		// dialog-specific analytics action.
		acceptDialogClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				onAgreementAccepted();
				mAnalytics.trackAction("nac.buttonClick", "NAC:SignUp:PaperlessAgreementPrompt:IAccept");

			}
		};

		declineDialogClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				onAgreementDeclined();
				mAnalytics.trackAction("nac.buttonClick", "NAC:SignUp:PaperlessAgreementPrompt:IDoNotAccept");

			}
		};
	}

	private void showFailedToLoadUrlErrorDialog()
	{
		String title = configMapper.get("errorAlertTitle").toString();
		String message = configMapper.get("agreementDownloadFailedErrorText").toString();
		String okText = configMapper.get("errorAlertOkAction").toString();
		AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(getActivity(), title, message, okText, declineDialogClickListener, null);
	}

	private void styleAcceptButton()
	{
		String acceptText = configMapper.get("paperlessAgreementAcceptButton").toString();
		if (acceptText != null)
		{
			// Locale.US keeps upper-casing independent of the device language, so labels with an i
			// do not become dotted capitals under a Turkish locale.
			accept.setLabel(acceptText.toUpperCase(Locale.US));
		}
	}

	private void styleBackground()
	{
		wrapper.setBackgroundColor(configMapper.get("bodyBackground").toColor());
	}

	private void styleDoNotAcceptButton()
	{
		String doNotAcceptText = configMapper.get("paperlessAgreementDontAcceptButtonText").toString();
		if (doNotAcceptText != null)
		{
			doNotAccept.setLabel(doNotAcceptText.toUpperCase(Locale.US));
		}
	}

	public void displayAgreementError()
	{

		// The single button has no click listener, so dismissing it only closes the dialog and the
		// fragment stays as it is.
		String title = configMapper.get("agreementDontAcceptWarningTitle").toString();
		String message = configMapper.get("globalGenericError").toString();
		String ok = configMapper.get("errorGlobalCloseButtonLabel").toString();
		AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(getActivity(),
				title,
				message, ok,
				null,
				plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");

	}

	public abstract String fetchAgreementTitle();

	public abstract String fetchAgreementUrl();

	/**
	 * Used only when the send response matches mvcEnrollmentReturnCode, so subclasses that can
	 * receive that code must override this.
	 */
	public String fetchAgreementEmailConfirmationMessage()
	{
		throw new RuntimeException("Override me");
	}

	public String fetchContent()
	{
		return content;
	}

	@Override
	public ActionBarView getSharedActionBar() {
		return super.getSharedActionBar();
	}

	/**
	 * Returns the loader to use; subclasses may override this to inject their own loader.
	 *
	 * @return loader instance
	 */
	public WebViewLoader getWebViewLoader()
	{
		// When no loader was set, a new one is returned each call without being stored; onCreate
		// stores the result in the field.
		if (webViewLoader == null)
		{
			return new WebViewLoader();
		}
		return webViewLoader;
	}

	/**
	 * Hides the back action by nulling its listener; setActionBar passes whatever listener is
	 * current.
	 */
	public void hideBackButton()
	{
		showBackButton = false;
		backButtonClickListener = null;
	}

	public void hideEmailButton()
	{
		showEmailButton = false;
		emailClickListener = null;
	}

	public void onAgreementAccepted()
	{
		// no-op
	}

	public void onAgreementDeclined()
	{
		// no-op
	}

	@Override
	public void onAnimationEnded()
	{
		// After onPause clears the flag, an animation that ends before onResume leaves the action
		// bar and scroll position untouched.
		if (isFragmentVisible)
		{
			setActionBar();
			delayedScrollToTop();
		}
	}

	public void onBackClicked()
	{
		onAgreementDeclined();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// get webview loader from subclass
		webViewLoader = getWebViewLoader();

		setupButtonListeners();
		setupDialogListeners();
		setupActionBarListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		// The screen is unblocked as soon as the view is created, before the agreement page has
		// loaded.
		unblockScreen();

		view = inflater.inflate(R.layout.ads_fragment_enrollment_agreement, container, false);

		scrollView = (NestedScrollView) view.findViewById(R.id.adsnac_enrollmentagreement_sv_container);
		progressBar = (ProgressBar) view.findViewById(R.id.adsnac_eula_progress_bar);
		webView = (ADSWebView) view.findViewById(R.id.adsnac_enrollmentagreement_wv_content);
		accept = (ADSButtonStickyView) view.findViewById(R.id.adsnac_enrollmentagreement_bt_accept);
		doNotAccept = (ADSButtonStickyView) view.findViewById(R.id.adsnac_enrollmentagreement_bt_donotaccept);
		if (doNotAccept != null)
		{
			doNotAccept.setSecondary(true);
		}
		// Must run after both button views are found, since it dereferences them.
		setUniqueIds();
		wrapper = (RelativeLayout) view.findViewById(R.id.adsnac_enrollmentagreement_rl_wrapper);
		// Buttons stay disabled until pageLoaded enables them, so nothing can be accepted before
		// content exists.
		accept.setEnabled(false);
		doNotAccept.setEnabled(false);

		return view;
	}

	public void onEmailClicked()
	{
		// no-op
	}

	@Override
	public void onPause()
	{
		super.onPause();
		scrollView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		accept.setEnabled(false);
		doNotAccept.setEnabled(false);

		// Hides the container's card area while this fragment is paused.
		plugin.getFragmentController().getContainerFragment().hideCardContainer();

		// A later onAnimationEnded then skips the action bar setup and the scroll until onResume
		// sets the flag back to true.
		isFragmentVisible = false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The flag is set before the reload so an animation ending during loading still sets up
		// the action bar.
		isFragmentVisible = true;
		// Content, styling and listeners are reapplied on every resume, matching the reset done in
		// onPause.
		setContent();
		setConfiguration();
		setClickListeners();
	}

	public void sendAgreementFailureHandler(SendAgreementError error)
	{
		// The error is marked handled before the dialog is shown.
		error.setHandled();
		displayAgreementError();
	}

	public void sendAgreementSuccessHandler(SendAgreementResponse sendAgreementResponse)
	{

		if (sendAgreementResponse.getResponse().getClientReturnHeader().getReturnCode().equals(mvcEnrollmentReturnCode))
		{
			// Falls back to an empty address when there is no account, so the message is still
			// built.
			String email = plugin.getAccount() != null ? plugin.getAccount().getProfile().getEmail().getEmail() : "";
			// The email is passed to replaceVariable under the name emailAddress, together with
			// the subclass message.
			String emailConfirmationMessage = StringUtility.replaceVariable("emailAddress", email, fetchAgreementEmailConfirmationMessage());
			AlertDialogDisplayer.alertOK(getActivity(),
					emailConfirmationMessage,
					false,
					plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
		}
		else
		{
			displayAgreementError();
		}

	}

	@Override
	public void setConfiguration()
	{
		// The base configuration runs first, then the labels and background from configMapper are
		// applied over it.
		super.setConfiguration();

		styleAcceptButton();
		styleDoNotAcceptButton();
		styleBackground();
	}

	/**
	 * Takes effect for the next setContent; if called before onCreate, getWebViewLoader returns it
	 * instead of creating a new loader.
	 */
	public void setWebViewLoader(WebViewLoader loader)
	{
		webViewLoader = loader;
	}
}
