/* Stand-in for the maker's app framework (com.viterbi.common): a screen's presenter. */
package com.viterbi.common.base;

public interface BasePresenter {
}
