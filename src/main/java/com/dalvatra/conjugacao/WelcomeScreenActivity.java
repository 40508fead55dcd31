package com.dalvatra.conjugacao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalvatra.conjugacao.base.DelegateUtil;
import com.dalvatra.conjugacao.fragments.LayoutResourceFragment;

public class WelcomeScreenActivity extends com.github.paolorotolo.appintro.a {

  private View indicatorContainer;

  @Override
  public void b(Bundle savedInstanceState) {
    b(LayoutResourceFragment.newInstance(R.layout.fragment_welcomescreen));

    b(true);
    n();
    c(true);
    indicatorContainer = findViewById(R.id.indicator_container);
  }


  @Override
  public void p() {
  }

  @Override
  public void o() {
    finishAndOpenSearch();
  }

  private void finishAndOpenSearch() {
    finish();
    SearchActivity.launch((Context) this);
  }

  protected void configureActivity(Activity activity) {
    DelegateUtil.checkPlayServices(activity);
  }

  @Override
  public void q() {
    if (m().getCurrentItem() == 1) {
      configureActivity(this);
      b(false);
      if (indicatorContainer != null) {
        indicatorContainer.setVisibility(View.GONE);
      }
    } else {
      b(true);
      if (indicatorContainer != null) {
        indicatorContainer.setVisibility(View.VISIBLE);
      }
    }
  }
}
