package com.bisinuolan.app.frame.mvp;

/**
 * Stand-in for the maker's MVP framework: the base class of the models.
 */
public class BaseModel implements IModel {
}
