package com.altetor.ukepal.free.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {
  final AboutScreen screen;

  WebsiteClickListener( AboutScreen screen ) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    if (!screen.websiteUrl.startsWith("http://")
        && !screen.websiteUrl.startsWith("https://")) {
      // The prefixed value is stored back in the screen, so on later taps the scheme check passes
      // and nothing is added again.
      screen.websiteUrl = "https://" + screen.websiteUrl;
    }
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(screen.websiteUrl));
    screen.startActivity(browserIntent);
  }
}
