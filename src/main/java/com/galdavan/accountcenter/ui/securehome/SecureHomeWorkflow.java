/*
 * Routes to the secure home screen once authentication is done. Each request gets a new presenter,
 * which builds the home fragment through the provider, registers it with the container fragment
 * and swaps it in through the plugin's fragment controller. The request's "animate" and "offline"
 * properties, each false when absent, choose a fade-in and the fragment's offline state.
 */
package com.galdavan.accountcenter.ui.securehome;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.WorkflowPresenter;
import com.galdavan.accountcenter.ui.register.RegistrationCreateAccountFragment;
import com.galdavan.accountcenter.ui.signin.ResetPasswordFragment;
import com.galdavan.accountcenter.utility.NetworkUtility;

public class SecureHomeWorkflow extends SecureWorkflow {
	@Override
	public void afterAuthentication(RouteChangeRequest request) {
        // A new presenter is made per request, so the fragmentController it caches lasts only for
        // this call.
        new SecureHomeWorkflowPresenter().present(request);
    }

    @Override
    public String getOmnitureKey() {
        return "SecureHome";
    }

	public static class SecureHomeWorkflowPresenter implements WorkflowPresenter {
		@Inject
		protected SecureHomeFragmentProvider secureHomeFragmentProvider;
		@Inject
		protected Bus bus;
		@Inject
		protected ADSNACPlugin plugin;
		@Inject
		protected RequestFactory requestFactory;
		@Inject
		protected NetworkUtility networkUtility;
        @Inject
        protected ConfigMapper configMapper;
        private FragmentController fragmentController;
		
		public SecureHomeWorkflowPresenter() {
			Injector.inject(this);
		}

        /**
         * Relies on fragmentController having been set by present first.
         */
        private boolean animatePresentationWithSlideHorizontal() {
            if (fragmentController.containsFragment(ResetPasswordFragment.class.getSimpleName()) || fragmentController.containsFragment(RegistrationCreateAccountFragment.class.getSimpleName())) {
                return true;
            }
            return false;
        }
		
		public SecureHomeBase initializeFragment(RouteChangeRequest request, boolean animatePresentationWithFadeIn) {
			// The first argument comes from shouldShowDigitalCard, which returns false in this
			// class.
			SecureHomeBase shFragment = secureHomeFragmentProvider.get(shouldShowDigitalCard(), animatePresentationWithFadeIn);
            shFragment.setOffline(request.getPropertyOrDefault("offline", Boolean.FALSE));
            // The fragment is registered with the container fragment before present swaps it in.
            plugin.getFragmentController().getContainerFragment().setSecureHomeFragment(shFragment);
			return shFragment;
		}

		@Override
		public void present(RouteChangeRequest changeRequest) {
            fragmentController = plugin.getFragmentController();
            // If a home fragment is already current, the controller restarts it first.
            if (fragmentController.getCurrentFragment() instanceof SecureHomeBase) {
                fragmentController.restartFragment();
            }
            TransitionType animationType = TransitionType.DEFAULT;
            boolean animatePresentationWithFadeIn = changeRequest.getPropertyOrDefault("animate", Boolean.FALSE).booleanValue();
            // The screen stays blocked until the new fragment is built and registered.
            fragmentController.blockScreen();
            // With animate set to true and a ResetPasswordFragment present, the result is a
            // horizontal slide with no fade. With neither fragment present, it stays DEFAULT and
            // fades in.
            if (animatePresentationWithSlideHorizontal()) {
                animationType = TransitionType.SLIDE_HORIZONTAL;
                animatePresentationWithFadeIn = false;
            }
			SecureHomeBase shFragment = initializeFragment(changeRequest, animatePresentationWithFadeIn);
            plugin.getFragmentController().unblockScreen();
			plugin.getFragmentController().changeFragments(shFragment, animationType);
		}

		public boolean shouldShowDigitalCard() {
			return false;
		}
	}
}
