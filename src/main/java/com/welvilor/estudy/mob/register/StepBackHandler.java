package com.welvilor.estudy.mob.register;

/**
 * Routes the activity's Back press to AreaFragment.onSelectorBack while the picker popup is
 * showing.
 */
final class StepBackHandler implements RegisterActivity.StepBackListener {

    private final AreaFragment fragment;

    private StepBackHandler(AreaFragment fragment) {
        this.fragment = fragment;
    }

    public static RegisterActivity.StepBackListener create(AreaFragment fragment) {
        return new StepBackHandler(fragment);
    }

    @Override
    public void onBack() {
        fragment.onSelectorBack();
    }
}
