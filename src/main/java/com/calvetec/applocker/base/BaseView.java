/*
 * Declares no methods; T pairs a view type with a presenter type that implements BasePresenter.
 */
package com.calvetec.applocker.base;

public interface BaseView<T extends BasePresenter> {
}
