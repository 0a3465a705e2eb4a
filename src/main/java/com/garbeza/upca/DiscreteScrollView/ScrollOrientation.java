/*
 * DiscreteScrollView.setOrientation maps each constant onto a LinearLayoutManager orientation.
 */
package com.garbeza.upca.DiscreteScrollView;

/**
 * The direction a {@link DiscreteScrollView} pages in.
 */
public enum ScrollOrientation {
    HORIZONTAL,
    VERTICAL
}
