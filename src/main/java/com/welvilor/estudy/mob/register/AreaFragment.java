/*
 * Lets the user pick a province, then a city, then an area in a cascading popup, and hands the
 * three chosen ids to the host activity. AreaPresenterImpl fetches each list. A pick at level 1 or
 * 2 asks it for the next list, which comes back through showSubItems as a new popup level. The
 * popup's done flag enables the next button. The ids, the flag and the popup's own state survive
 * recreation through the saved bundle. While the popup shows, the host dims the screen and routes
 * Back into the popup.
 */
package com.welvilor.estudy.mob.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.component.CascadePickerPopup;
import com.welvilor.estudy.mob.component.Pair;
import com.welvilor.estudy.mob.databinding.FragmentAreaSelectorBinding;

import java.util.List;

public class AreaFragment extends BaseFragment implements AreaContract.AreaView {

    private FragmentAreaSelectorBinding binding;

    /**
     * Null when the attaching activity does not implement RegisterView; every use checks for that
     * before calling it.
     */
    private RegisterView host;

    /**
     * Built once, either from the first province list or from a saved bundle. It stays null if the
     * list never arrives, and showing the popup is then skipped.
     */
    private CascadePickerPopup selector;

    private AreaContract.AreaPresenter presenter;

    /**
     * Ids of the picked province, city and area, read from Pair.first of the chosen items.
     */
    private String provinceId;

    private String cityId;

    private String areaId;

    /**
     * True once the popup reports a complete selection; it decides whether the next button is
     * enabled.
     */
    private boolean done;

    @Override
    public void undoLastPick() {
        if (selector != null) {
            selector.trimLastWord();
        }
    }

    /**
     * Reached through ConfirmClickListener from the next button, which is enabled only while done
     * is true.
     */
    void onConfirmClick(View view) {
        if (host != null) {
            // The ids go to the host first, then nextStep advances to the SMS code step.
            host.setArea(provinceId, cityId, areaId);
            host.nextStep();
        }
    }

    @Override
    public void showSubItems(String parentName, List<Pair<String, String>> items) {
        if (selector != null) {
            selector.pushLevel(parentName, items);
        }
    }

    @Override
    public void showProvinces(List<Pair<String, String>> items) {
        Activity activity = getActivity();
        if (selector == null && activity != null) {
            selector = new CascadePickerPopup(activity, items, binding.editText);
            selector.setListener(new CascadePickerPopup.CascadePickerListener() {
                @Override
                public void onItemChosen(int index, Pair<String, String> item) {
                    // Only indexes 1 and 2 are handled. A pick at either stores its id and fetches
                    // the next list by that id, with the item's name as heading; any other index
                    // fetches nothing.
                    if (index == 1) {
                        AreaFragment.this.provinceId = item.first;
                        AreaFragment.this.presenter.loadCities(item.second, item.first);
                    } else if (index == 2) {
                        AreaFragment.this.cityId = item.first;
                        AreaFragment.this.presenter.loadAreas(item.second, item.first);
                    }
                }

                @Override
                public void onSelectionChanged(Pair<String, String> lastItem, boolean done) {
                    AreaFragment.this.done = done;
                    if (done) {
                        AreaFragment.this.areaId = lastItem.first;
                    }
                    binding.nextButton.setEnabled(done);
                }
            });
            // Dismissal of a freshly built popup goes through CloseDismissListener to
            // onSelectorClosed.
            selector.setOnDismissListener(CloseDismissListener.create(this));
        }
    }

    /**
     * Shows the popup at the bottom of the fragment's root, dims the host and marks the field
     * focused. The dismiss listener undoes the mask, the Back routing and the focus.
     */
    void onSelectorClick(View view) {
        if (selector != null) {
            selector.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
            if (host != null) {
                host.showMask();
                // While the popup is open, Back reaches onSelectorBack through StepBackHandler
                // instead of leaving the activity.
                host.setStepBackListener(StepBackHandler.create(this));
            }
            binding.editText.setFocusState(true);
        }
    }

    /**
     * Clears the mask and the Back routing set in onSelectorClick, so Back leaves the step again.
     */
    void onSelectorClosed() {
        if (host != null) {
            host.hideMask();
            host.setStepBackListener(null);
        }
        binding.editText.setFocusState(false);
    }

    /**
     * Same steps as onSelectorClosed; this is the dismiss path for a popup rebuilt from saved
     * state.
     */
    void onSelectorCancelled() {
        if (host != null) {
            host.hideMask();
            host.setStepBackListener(null);
        }
        binding.editText.setFocusState(false);
    }

    /**
     * Reached only through StepBackHandler, which is installed while the popup shows; Back is
     * handed to the popup's goBack.
     */
    void onSelectorBack() {
        selector.goBack();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a RegisterView activity becomes host; otherwise host stays null and every host call
        // is skipped.
        if (activity instanceof RegisterView) {
            host = (RegisterView) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAreaSelectorBinding.inflate(inflater);
        // The presenter's constructor registers it as this view's cancel callback, so it is
        // created before any request starts.
        presenter = new AreaPresenterImpl(this);
        binding.editText.setOnClickListener(ShowSelectorClickListener.create(this));
        binding.nextButton.setOnClickListener(ConfirmClickListener.create(this));
        // A fresh start loads provinces. A restore reloads them only when no popup state was
        // saved.
        if (savedInstanceState == null) {
            presenter.onStart();
        } else {
            provinceId = savedInstanceState.getString("KEY_PROVINCE_ID");
            cityId = savedInstanceState.getString("KEY_CITY_ID");
            areaId = savedInstanceState.getString("KEY_AREA_ID");
            done = savedInstanceState.getBoolean("KEY_DONE");
            // Re-applies the saved done flag to the button before the popup is rebuilt.
            binding.nextButton.setEnabled(done);
            Bundle stateBundle = savedInstanceState.getBundle("KEY_BOTTOM_SELECTOR");
            if (stateBundle == null) {
                presenter.onStart();
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    // Rebuilds the popup from its saved bundle instead of fetching provinces
                    // again; the listener repeats the one set in showProvinces.
                    selector = new CascadePickerPopup(activity, stateBundle, binding.editText);
                    selector.setListener(new CascadePickerPopup.CascadePickerListener() {
                        @Override
                        public void onItemChosen(int index, Pair<String, String> item) {
                            if (index == 1) {
                                AreaFragment.this.provinceId = item.first;
                                AreaFragment.this.presenter.loadCities(item.second, item.first);
                            } else if (index == 2) {
                                AreaFragment.this.cityId = item.first;
                                AreaFragment.this.presenter.loadAreas(item.second, item.first);
                            }
                        }

                        @Override
                        public void onSelectionChanged(Pair<String, String> lastItem, boolean done) {
                            AreaFragment.this.done = done;
                            if (done) {
                                AreaFragment.this.areaId = lastItem.first;
                            }
                            binding.nextButton.setEnabled(done);
                        }
                    });
                    // A restored popup reports dismissal through CancelDismissListener to
                    // onSelectorCancelled.
                    selector.setOnDismissListener(CancelDismissListener.create(this));
                }
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // PopupWindow.dismiss fires the dismiss listener, so leaving the screen also hides the
        // mask and clears the Back routing.
        if (selector != null && selector.isShowing()) {
            selector.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies done to the button each time the fragment resumes.
        binding.nextButton.setEnabled(done);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("KEY_PROVINCE_ID", provinceId);
        outState.putString("KEY_CITY_ID", cityId);
        outState.putString("KEY_AREA_ID", areaId);
        outState.putBoolean("KEY_DONE", done);
        // Popup state is saved only when the popup exists; on restore, a missing bundle makes the
        // fragment fetch provinces again.
        if (selector != null) {
            outState.putBundle("KEY_BOTTOM_SELECTOR", selector.saveState());
        }
        super.onSaveInstanceState(outState);
    }
}
