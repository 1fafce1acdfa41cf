/*
 * Plain checked exception with an optional message and no extra state.
 */
package com.ralmedor.elchemy.paywall.token;

public class TokenException extends Exception
{

   public TokenException()
   {
      super();
   }
   
   public TokenException(String message)
   {
      super(message);
   }
}
