// Stand-in for the Facebook Audience Network SDK (an ad service is not rebuilt): an ad object.
package com.facebook.ads;

public interface Ad {
}
