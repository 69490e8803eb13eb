/*
 * Drives fragment navigation from Otto bus events and keeps a stack of names to return to. A
 * RouteChangeRequest first records the outgoing screen on previousStack. It then instantiates the
 * Workflow class named by its WorkflowRegistry destination, presents the request and posts a
 * FragmentChangedEvent. BackRequest and DismissalRequest pop that stack: a dismissal either moves
 * back to a named fragment or, when the stack is empty or yields EXIT_NAC, hands off to the
 * plugin's dismissal handler. While the plugin reports that it is backgrounded, route and
 * dismissal requests are parked and replayed by resume(). Logout empties the stack.
 */
package com.galdavan.accountcenter.bus;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import androidx.fragment.app.FragmentManager;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.request.login.logout.OAuthLogoutRequest;
import com.galdavan.accountcenter.ui.Workflow;

import java.util.Stack;

/**
 * This class is responsible for changing fragments.
 *
 * It is called to handle a request to change fragments and creates a {@link Workflow}
 * to get the given fragment with required state and then changes the fragment to show.
 *
 * Responsible for handling back, previous fragment stack, and references to navigation elements
 * like the back stack
 */
public class WorkflowRouter {
    /**
     * When a route request carries this property, its value is recorded as the previous screen
     * instead of the fragment back stack's top entry.
     */
    public static final String PREVIOUS_KEY = "PREVIOUS";
    public static final String DESTINATION_KEY = "DESTINATION_KEY";
    public static final String ACTION_BAR_TITLE_KEY = "ACTION_BAR_TITLE_KEY";
    /**
     * Marker pushed when there is no screen to return to; a dismissal that reaches it leaves
     * through the dismissal handler.
     */
    public static final String EXIT_NAC = "EXIT_NAC";

    public Workflow currentWorkFlow;
    @Inject
    ADSNACPlugin plugin;
    @Inject
    Bus bus;

    /**
     * Holds a single request, so a second request received while backgrounded replaces the first
     * and only the latest is replayed.
     */
    private Object lastBackgroundRequest;

    /**
     * Names of back-stack entries, or EXIT_NAC, in visit order; pushToPreviousStack never pushes
     * the same name twice in a row.
     */
    protected Stack<String> previousStack;

    public WorkflowRouter() {
        // Injection must come before bus.register because bus is an injected field; registering is
        // what makes the @Subscribe methods receive events.
        Injector.inject(this);
        previousStack = new Stack<String>();
        bus.register(this);
    }

    @Subscribe
    public void back(BackRequest request) {
        // The stack is popped without a check, and Stack.pop throws EmptyStackException when it is
        // empty.
        previousStack.pop();
        plugin.getFragmentController().back();
    }

    public void resume() {
        // If we had a pending request, send it now.
        if (lastBackgroundRequest != null) {
            // Reposting sends the parked request through the subscriber methods again, so it takes
            // the same path as if it had just arrived.
            bus.post(lastBackgroundRequest);
            lastBackgroundRequest = null;
        }
    }

    public String getCurrentWorkFlowOmnitureKey(){
        // Returns "" until the first route has created a workflow.
        if (currentWorkFlow != null) {
            return currentWorkFlow.getOmnitureKey();
        }

        return "";
    }

    @Subscribe
    public void onRouteWillChange(RouteChangeRequest request) {
        // If we're backgrounded when we get this request, defer it until we
        // become foregrounded.
        if (plugin.isBackgrounded()) {
            lastBackgroundRequest = request;
            return;
        }

        // A request without a destination is ignored entirely: nothing is pushed and no event is
        // posted.
        WorkflowRegistry destination = request.getDestination();
        if (destination != null) {
            // The outgoing screen is recorded before the new workflow presents, so the top
            // back-stack entry read there still belongs to the screen being left.
            pushToPreviousStack(request);
            try {
                destination.getWorkflowClass().getSimpleName();
                // Reflective creation; the checked exceptions are rethrown unchecked, and in that
                // case no FragmentChangedEvent is posted.
                currentWorkFlow = destination.getWorkflowClass().newInstance();
                currentWorkFlow.getPresenter().present(request);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            bus.post(new FragmentChangedEvent(request));
        }
    }

    private void pushToPreviousStack(RouteChangeRequest request) {
        // get previous
        String previous;
        // Precedence: an explicit PREVIOUS property first, then the fragment controller's top
        // back-stack entry, then EXIT_NAC. The very first route, with an empty stack and no
        // property, therefore records EXIT_NAC.
        if (request.hasProperty(PREVIOUS_KEY)) {
            previous = request.getPropertyOrDefault(PREVIOUS_KEY, "");
        } else if (!previousStack.isEmpty()) {

            FragmentManager.BackStackEntry top = plugin.getFragmentController().getTopBackStackEntry();
            previous = top != null ? top.getName() : EXIT_NAC;
        } else {
            previous = EXIT_NAC;
        }

        // Example: with stack [EXIT_NAC, "A"], a previous value of "A" is skipped and "B" is
        // pushed, giving [EXIT_NAC, "A", "B"].
        if (previousStack.isEmpty() || !previous.equals(previousStack.peek())) {
            previousStack.push(previous);
        }
    }

    @Subscribe
    public void onLogoutRequest(OAuthLogoutRequest request) {
        logout();
    }

    private void logout() {
        // After clearing, the next route sees an empty stack and records EXIT_NAC again.
        previousStack.clear();
        plugin.setPendingTransactionsSent(false);
    }

    @Subscribe
    public void onDismissalRequest(DismissalRequest dismissalRequest) {
        final boolean canHandleDismissal = dismissalRequest != null &&
                dismissalRequest.getActivity() != null &&
                plugin != null &&
                plugin.getDismissalHandler() != null;

        // Dismissals are parked just like route changes and replayed by resume().
        if (plugin.isBackgrounded()) {
            lastBackgroundRequest = dismissalRequest;
            return;
        }

        // Nothing left on the back stack, just dismiss
        if (previousStack.isEmpty() && canHandleDismissal) {
            plugin.getDismissalHandler().handleDismissal(dismissalRequest.getActivity());
            return;
        }

        String destination = dismissalRequest.getOnBackDestination();

        if (destination == null) {
            // With no explicit destination, the top entry is the target. Example: [EXIT_NAC, "A"]
            // yields "A" and navigates back to it, while [EXIT_NAC] yields EXIT_NAC and exits.
            destination = previousStack.pop();
        } else if (dismissalRequest.isClearBackStack()) {
            // Pops case-insensitively down to the requested entry or to EXIT_NAC, keeping the
            // matching entry. Example: [EXIT_NAC, "Home", "A", "B"] with destination "home" leaves
            // [EXIT_NAC, "Home"].
            while (!previousStack.empty()
                    && !previousStack.peek().equalsIgnoreCase(dismissalRequest.getOnBackDestination())
                    && !previousStack.peek().equalsIgnoreCase(EXIT_NAC)) {
                previousStack.pop();
            }
        }

        // This is an exact, case-sensitive match. If no dismissal handler is available, the stack
        // is still cleared but nothing else happens.
        if (EXIT_NAC.equals(destination)) {
            previousStack.clear();
            if (canHandleDismissal) {
                plugin.getDismissalHandler().handleDismissal(dismissalRequest.getActivity());
            }
        } else {
            // Any other destination is passed as given to the fragment controller, which goes back
            // to that entry.
            plugin.getFragmentController().back(destination);
        }
    }
}
