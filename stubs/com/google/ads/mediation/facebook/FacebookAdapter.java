// Stand-in for the ads SDK's Facebook mediation adapter: only its class names the extras of an
// ad request.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
