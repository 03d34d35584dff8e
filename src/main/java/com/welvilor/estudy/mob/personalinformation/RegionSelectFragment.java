/*
 * Lets the user pick a city and then one of its areas, using a BottomSelectorAdapter that keeps a
 * stack of list levels. The first level comes from setRegions. A tap there asks
 * RegionDataPresenter for that city's areas, and showAreas caches the reply and pushes it as the
 * next level. A tap on an area selects it and puts a save action on the host. A successful submit
 * calls saveSelectedArea, which writes the city and area into the session, and then closePage.
 * Regions, both selections, the cached areas, the adapter stack and the selected index survive
 * recreation through the saved-state bundle.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.component.Pair;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationChangeCityBinding;
import com.welvilor.estudy.mob.register.BottomSelectorAdapter;
import com.welvilor.estudy.mob.util.UserSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

/**
 * 省市选择
 */

public class RegionSelectFragment extends BaseFragment implements PersonalInfoContracts.AreaSelectContract {

    //设置当前的层级
    private int level = 1;
    private FragmentPersonalInformationChangeCityBinding binding;
    private PersonalInfoContracts.AreaSelectPresenter presenter;
    private PersonalInformationItem item;
    private BottomSelectorAdapter adapter;
    private PersonalInformationView host;
    /**
     * The chosen area as (id, name); set by an area tap and read by both save paths and by
     * saveSelectedArea.
     */
    private Pair<String, String> selectedArea;
    /**
     * The areas last loaded for selectedCity, or null while a load is pending; it lets a repeat
     * tap on the same city skip the request.
     */
    private ArrayList<Pair<String, String>> nextRegions;
    private ArrayList<Pair<String, String>> regions;
    /**
     * The city whose areas were requested, as (id, name); its id is what loadAreas receives.
     */
    private Pair<String, String> selectedCity;

    public RegionSelectFragment setItem(PersonalInformationItem item) {
        this.item = item;
        return this;
    }

    /**
     * Called by the presenter after a successful submit and expects both selectedCity and
     * selectedArea to be set; the session is saved to storage only while an activity is attached.
     */
    @Override
    public void saveSelectedArea() {
        UserSession.getInstance().getUserInfo().cityId = selectedCity.first;
        UserSession.getInstance().getUserInfo().cityName = selectedCity.second;

        UserSession.getInstance().getUserInfo().countryId = selectedArea.first;
        UserSession.getInstance().getUserInfo().countryName = selectedArea.second;
        Activity ctx = getActivity();
        if (ctx != null) {
            UserSession.getInstance().saveUserInfo(ctx);
        }
    }

    /**
     * 选中的省市可展示
     */
    void onRegionSelected(int position, Pair value, int level) {
        // A tap reported at a level no deeper than the level field, which is 1, is a city tap;
        // anything deeper is an area tap. For example, a tap at level 2 gives 2 > 1, so it takes
        // the else branch and selects an area.
        if (level <= this.level) {

            if (host != null) {
                // Each city tap rebinds the host's back handler, replacing whichever one was set
                // before.
                RegionActionListener listener = () -> {
                    collapseRegions();
                };
                host.setBackHandler(listener);

                if (adapter != null) {
                    // Same city object tapped again with its areas already loaded: reshow the
                    // cached list with no new request. Any other city triggers a load by its id,
                    // and the cached list, which belongs to the previous city, is dropped.
                    if (this.selectedCity == value && nextRegions != null) {
                        showNextRegions();
                    } else {
                        this.selectedCity = value;
                        this.nextRegions = null;
                        presenter.loadAreas(((String) value.first));
                    }

                }
            }

        } else {
            // Marks the tapped row and remembers it; every area tap sets the host's save action
            // again, wired to onConfirmClick.
            adapter.selectItem(position);
            this.selectedArea = value;
            //判断来源，区域的视图才有保存按钮
            if (host != null) {
                host.setActionButton("保存", (v) -> onConfirmClick(v));
            }
        }

    }


    /**
     * 提交选中区域的id
     */
    void onSaveClick(View v) {
        //提交请求
        presenter.submitArea(selectedArea.first);
    }

    /**
     * Reached from the presenter's list callback; the list is cached before it is pushed, so the
     * same-city branch in onRegionSelected can push it again without a request.
     */
    @Override
    public void showAreas(ArrayList<Pair<String, String>> allArea) {
        this.nextRegions = allArea;
        showNextRegions();
    }

    /**
     * On a fresh start this must be called before the view is created; without regions,
     * onCreateView sets up no list and no adapter.
     */
    public RegionSelectFragment setRegions(ArrayList<Pair<String, String>> regions) {
        this.regions = regions;
        return this;
    }

    /**
     * Bound to the save action set by an area tap; onSaveClick does the same for the action
     * restored in onCreateView.
     */
    void onConfirmClick(View v) {
        //提交请求
        presenter.submitArea(selectedArea.first);


    }

    /**
     * Clears the back handler and action button this page put on the host, then goes back; with no
     * host, nothing happens.
     */
    @Override
    public void closePage() {
        if (host != null) {
            host.setBackHandler(null);
            host.hideActionButton();
            host.goBack();
        }
    }

    /**
     * Pushes the cached areas as a new adapter level and hides the next-level icon; popping a
     * level shows the icon again.
     */
    public void showNextRegions() {
        adapter.pushLevel(nextRegions);
        adapter.setNextIconVisible(false);

    }

    /**
     * 点击取消级联
     */
    void resetRegions() {
        // Unlike collapseRegions it has no depth check; it is bound as the back handler only after
        // a restore in which the depth was above one.
        if (adapter != null) {
            adapter.pop();
            host.hideActionButton();
            adapter.setNextIconVisible(true);

        }
    }

    /**
     * 点击返回回退到省市界面
     */
    void collapseRegions() {
        // Same steps as resetRegions; this one is bound as the back handler after a fresh city
        // tap. If that city's areas never loaded, the city list is the only level and stays.
        if (adapter != null && adapter.getDepth() > 1) {
            adapter.pop();
            host.hideActionButton();
            adapter.setNextIconVisible(true);

        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (host != null) {
            host.setToolbarTitle("修改市区");
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PersonalInformationView) {
            this.host = (PersonalInformationView) activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPersonalInformationChangeCityBinding.inflate(inflater, container, false);

        // A new presenter is made on each view creation, and it registers itself as this
        // fragment's cancel callback.
        presenter = new RegionDataPresenter(this);
        // Reads back, under the same keys, what onSaveInstanceState wrote; regions come back here
        // too, so a restored page has its first level.
        if (savedInstanceState != null) {
            this.regions = (ArrayList<Pair<String, String>>) savedInstanceState.getSerializable("KEY_STRINGS");
            selectedCity = (Pair<String, String>) savedInstanceState.getSerializable("KEY_CITY_SELECTED");
            this.selectedArea = (Pair<String, String>) savedInstanceState.getSerializable("KEY_AREA_SELECTED");
            nextRegions = (ArrayList<Pair<String, String>>) savedInstanceState.getSerializable("KEY_NEXT");
        }
        Activity ctx = getActivity();
        if (ctx != null && regions != null) {
            //省市级数据
            LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
            layoutManager.setAutoMeasureEnabled(true);
            binding.recyclerView.setLayoutManager(layoutManager);

            BottomSelectorAdapter.ItemSelectListener listener = (position, value, level) -> onRegionSelected(position, value, level);
            // Fresh start: the regions list is the adapter's only level.
            if (savedInstanceState == null) {
                adapter = new BottomSelectorAdapter(regions, listener);
            } else {
                // Rebuilds the adapter from the saved level stack instead of the regions list, so
                // an open area level comes back.
                Stack<List<Pair<String, String>>> stack = new Stack<>();
                stack.addAll((Collection<? extends List<Pair<String, String>>>) savedInstanceState.getSerializable("KEY_STACK"));
                adapter = new BottomSelectorAdapter(stack, listener);
                // A depth above one means the area level was open: the back handler, the hidden
                // icon and the selected row are restored, and the save action comes back only when
                // the saved index is not negative.
                if (adapter.getDepth() > 1) {
                    if (host != null) {
                        RegionActionListener backHandler = () -> {
                            resetRegions();
                        };
                        host.setBackHandler(backHandler);
                    }
                    adapter.setNextIconVisible(false);
                    int pos = savedInstanceState.getInt("KEY_SELECTED");
                    adapter.selectItem(pos);
                    if (pos >= 0) {
                        //区域的视图才有保存按钮
                        if (host != null) {
                            host.setActionButton("保存", (v) -> onSaveClick(v));
                        }
                    }
                }
            }
            binding.recyclerView.setAdapter(adapter);

            com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder divider = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(ctx);
            binding.recyclerView.addItemDecoration(divider.build());
        }


        return binding.getRoot();
    }

    /**
     * Each value is written under the key that onCreateView reads it back with.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("KEY_STRINGS", regions);
        outState.putSerializable("KEY_AREA_SELECTED", selectedArea);
        outState.putSerializable("KEY_CITY_SELECTED", selectedCity);
        outState.putSerializable("KEY_NEXT", nextRegions);
        outState.putSerializable("KEY_STACK", adapter.getStack());
        outState.putInt("KEY_SELECTED", adapter.getSelectedIndex());
        super.onSaveInstanceState(outState);
    }

    /**
     * A single-method callback that the host keeps as its back handler; the lambdas in this class
     * each pop one adapter level.
     */
    interface RegionActionListener {
        void onReset();
    }
}
