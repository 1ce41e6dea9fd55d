/*
 * Carries an id, name, unit and gif name for one item. The id has a setter but no getter, so it
 * cannot be read back through this class.
 */
package com.galsatro.fitness.bodybuilding.plan.d;

public class PlanSummary {
   private String id;
   private String name;
   private String unit;
   private String gifName;

   public String getName() {
      return name;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getUnit() {
      return unit;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getGifName() {
      return gifName;
   }

   public void setUnit(String unit) {
      this.unit = unit;
   }

   public void setGifName(String gifName) {
      this.gifName = gifName;
   }
}
