package com.bisinuolan.app.frame.mvp;

/**
 * Stand-in for the maker's MVP framework: the marker type of every contract's Model.
 */
public interface IModel {
}
