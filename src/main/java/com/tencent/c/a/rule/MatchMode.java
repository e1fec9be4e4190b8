/*
 * Two match modes with fixed int codes, 0 and 1.
 */
package com.tencent.c.a.rule;

public enum MatchMode {
   PERCENT(0),


   ENDSWITH(1);

   MatchMode(int value) {
     this.value = value;
   }

   int value;

   public int getValue() { return this.value; }

   /**
    * Linear search by code; an unknown code such as 2 returns null, so callers must handle that
    * case.
    */
   public static MatchMode fromValue(int value) {
     MatchMode[] modes = values(); int count = modes.length; for (int i = 0; i < count; i++) { MatchMode mode = modes[i];
       if (value == mode.getValue()) {
         return mode;
       } }
     return null;
   }
}
