/*
 * Screen that fetches ranking data from a remote service and, on success, fills a two-page pager
 * with male and female ranking fragments under tabs, with a back button that leaves the screen.
 * initView assigns binding. setListeners and the success callback both read it, so initView must
 * run before either of them or they throw a NullPointerException.
 */
package com.renlelor.novel.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renlelor.novel.R;
import com.renlelor.novel.bean.RankingBean;

import e.f.a.g.h_2;
import e.g.a.e.TabPagerAdapter;
import e.g.a.h.RankingBinding;
import e.g.a.i.t.FemaleRankingFragment;
import e.g.a.i.t.MaleRankingFragment;
import e.g.a.j.RequestBuilder;
import e.g.a.j.ResponseCallback;
import e.g.a.k.BaseActivity;
import e.m.a.i.e_2;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity {

  public List<String> titles;
  public List<Fragment> fragments;
  public RankingBinding binding;
  public RankingBean rankingBean;

  @Override public void loadData() {
    RequestBuilder.getService("http://api.novel.example")
        .getRankingList()
        .a(observable -> h_2.a(this, observable))
        .a(new ResponseCallback() {
          @Override public void onSuccess(Object result) {
            RankingBean bean = (RankingBean) result;
            // Only a non-null response with code 0 is accepted; any other result leaves the pager
            // without an adapter and the fields unset.
            if (bean != null && bean.getCode() == 0) {
              rankingBean = bean;
              // Both lists are rebuilt on each success and stay paired by index: entry 0 is the
              // male title and fragment, entry 1 the female.
              titles = new ArrayList<>();
              fragments = new ArrayList<>();
              titles.add("男生");
              titles.add("女生");
              fragments.add(new MaleRankingFragment());
              fragments.add(new FemaleRankingFragment());
              // This behaviour flag lets only the visible page reach the resumed state.
              binding.viewPager.setAdapter(new TabPagerAdapter(RankingActivity.this, j(),
                  FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
              // Tab labels come from the pager's adapter, so the adapter must be set before this
              // call.
              binding.tabLayout.setupWithViewPager(binding.viewPager);
            }
          }

          @Override public void onFailure(Throwable e, String errorMessage) {
            e.getLocalizedMessage();
          }
        });
  }

  @Override public void setListeners() {
    binding.backButton.setOnClickListener(new BackClickListener(this));
  }

  @Override public int getLayoutId() {
    return R.layout.activity_ranking;
  }

  @Override public void initView() {
    e_2.b(this);
    e_2.a(this);
    binding = (RankingBinding) dataBinding;
  }

  public class BackClickListener extends BaseClickListener {
    private final RankingActivity rankingActivity;

    public BackClickListener(RankingActivity rankingActivity) {
      this.rankingActivity = rankingActivity;
    }

    @Override public void onClick(View v) {
      this.rankingActivity.onBackPressed();
    }
  }
}
