/* Stand-in for the maker's app framework (com.viterbi.common): what a presenter reports to. */
package com.viterbi.common.base;

public interface BaseView {
}
