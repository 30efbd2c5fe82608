/*
 * Declares no methods; in this code its only use is as the bound on BaseView's type parameter.
 */
package com.calvetec.applocker.base;

public interface BasePresenter {
}
