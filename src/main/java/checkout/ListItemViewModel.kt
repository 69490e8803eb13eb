package checkout

/**
 * One onboarding page (OnBoardingListFragment): the page shows fixed texts and images picked by
 * its index, so its view model holds no state of its own.
 */
class ListItemViewModel : BaseViewModel()
