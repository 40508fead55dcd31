/*
 * One-slide introduction built on AppIntro. init adds the slide, and pressing Done closes the
 * intro and opens the search screen. onSlideChanged runs the Play services check and hides the
 * skip button and page indicator when the pager reaches index 1, and restores both on any other
 * page.
 */
package com.dalvatra.conjugacao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalvatra.conjugacao.base.GooglePlayBaseActivity;
import com.dalvatra.conjugacao.fragments.LayoutResourceFragment;

public class WelcomeScreenActivity extends com.github.paolorotolo.appintro.AppIntro {

  private View indicatorContainer;

  @Override
  public void init(Bundle savedInstanceState) {
    addSlide(LayoutResourceFragment.newInstance(R.layout.fragment_welcomescreen));

    showSkipButton(true);
    setFadeAnimation();
    setProgressButtonEnabled(true);
    // Can be null when the layout has no such view, so onSlideChanged checks it before each use.
    indicatorContainer = findViewById(R.id.indicator_container);
  }


  @Override
  public void onSkipPressed() {
  }

  @Override
  public void onDonePressed() {
    finishAndOpenSearch();
  }

  private void finishAndOpenSearch() {
    // The intro is finished as search launches, so it is not left on the back stack.
    finish();
    SearchActivity.launch(this);
  }

  protected void configureActivity(Activity activity) {
    GooglePlayBaseActivity.checkPlayServices(activity);
  }

  @Override
  public void onSlideChanged() {
    if (getPager().getCurrentItem() == 1) {
      configureActivity(this);
      showSkipButton(false);
      if (indicatorContainer != null) {
        indicatorContainer.setVisibility(View.GONE);
      }
    } else {
      showSkipButton(true);
      if (indicatorContainer != null) {
        indicatorContainer.setVisibility(View.VISIBLE);
      }
    }
  }
}
