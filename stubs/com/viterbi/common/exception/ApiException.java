/* Stand-in for the maker's app framework (com.viterbi.common): a failed request. */
package com.viterbi.common.exception;

public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
