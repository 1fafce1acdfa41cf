/*
 * Checked exception that carries an IabResult. The int-and-message constructors build the result
 * first, and each constructor ends in the last one, which uses the result's message as the
 * exception message.
 */
package com.ralmedor.elchemy.paywall.token;

/**
 * Exception that keeps the billing result which caused it.
 */

public class PaywallException extends Exception {

   IabResult error;

   public PaywallException(int result, String message) {
      this(new IabResult(result, message));
   }

   public PaywallException(int result, String message, Exception causedBy) {
      this(new IabResult(result, message), causedBy);
   }
   
   public PaywallException(IabResult result) {
      this(result, null);
   }
   
   public PaywallException(IabResult result, Exception causedBy) {
      super(result.getMessage(), causedBy);
      error = result;
   }
}
