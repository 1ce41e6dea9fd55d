package com.galsatro.fitness.bodybuilding.plan.d;

public class PlanSummary {
   private String label;
   /**
    * Value is a string with its unit kept separately, so no arithmetic happens here.
    */
   private String value;
   private String unit;
   private String extra;

   public String getName() {
      return value;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public String getUnit() {
      return unit;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public String getGifName() {
      return extra;
   }

   public void setUnit(String unit) {
      this.unit = unit;
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }
}
