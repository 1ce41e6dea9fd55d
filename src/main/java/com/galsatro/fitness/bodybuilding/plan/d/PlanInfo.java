package com.galsatro.fitness.bodybuilding.plan.d;

/**
 * Plain data holder. Start and end dates are kept as plain strings, so no date format is checked
 * here. Title, subtitle, start date and notes have setters only.
 */
public class PlanInfo {
   private String title;
   private String subtitle;
   private String description;
   private String startDate;
   private String endDate;
   private String notes;
   private String imageUrl;

   public String getDescription() {
      return description;

   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getEndDate() {
      return endDate;
   }

   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public String getImageUrl() {
      return imageUrl;
   }

   public void setStartDate(String startDate) {
      this.startDate = startDate;
   }

   public void setEndDate(String endDate) {

      this.endDate = endDate;
   }

   public void setDescription (String description) {
      this.description = description;
   }

   public void setNotes(String notes) {
      this.notes = notes;
   }

   public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }
}
