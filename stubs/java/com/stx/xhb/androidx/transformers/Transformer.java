// Stand-in for XBanner's com.stx.xhb.androidx.transformers.Transformer (XBanner is not served by the registry).
package com.stx.xhb.androidx.transformers;

/**
 * Page change effect of XBanner. Default slides pages side by side.
 */
public enum Transformer {
    Default
}
