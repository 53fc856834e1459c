/*
 * Plain data holders nested four deep: UnitInfo, then Section inside it, Course inside Section,
 * and BookInfo inside Course. None has logic beyond storing and returning public fields, so every
 * value can be set through a setter or written straight to the field. Nothing here fills the
 * objects; callers set what they need, and unset fields keep Java defaults.
 */
package com.nordetor.dmxgnyytbkt.kewen;

import java.util.ArrayList;
import java.util.List;

/**
 * unitId and sortOrder start at 0 and name at null until set; there are no getters, so reads go
 * through the fields.
 */
public class UnitInfo {
  public int unitId;
  public int sortOrder;
  public String name;

  public void setName(String name) {
    this.name = name;
  }

  public void setUnitId(int unitId) {
    this.unitId = unitId;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  /**
   * Static nested, so a Section can be created without a UnitInfo instance; the nesting only
   * groups the names.
   */
  public static class Section {
    public String title;
    public String name;
    /**
     * code has a setter but no getter, so it is read through the public field.
     */
    public String code;
    /**
     * Raw List: the element type is not checked, so callers must cast what they read back.
     */
    public List units;

    public String getTitle() {
      return title;
    }

    public void setUnits(List units) {
      this.units = units;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getName() {
      return name;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setName(String name) {
      this.name = name;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this Section.
     */
    public List getUnits() {
      return units;
    }

    /**
     * Also static, so it is created directly as new UnitInfo.Section.Course() with no outer
     * instance.
     */
    public static class Course {
      public String id;
      public boolean enabled;
      public String title;
      public String summary;
      public String description;
      public String cover;
      public String url;
      public String author;
      /**
       * price, note and rating have no accessors and default to 0.0, null and 0.0.
       */
      public double price;
      public String note;
      /**
       * visible and free start true, unlike enabled, which starts false.
       */
      public boolean visible = true;
      public boolean free = true;
      public double rating;

      /**
       * Raw ArrayList that stays null until setChildren is called.
       */
      public ArrayList children;

      public String getId() {
        return id;
      }

      public void setId(String id) {
        this.id = id;
      }

      public String getTitle() {
        return title;
      }

      public boolean isEnabled() {
        return enabled;
      }

      public String getDescription() {
        return description;
      }

      public void setCover(String cover) {
        this.cover = cover;
      }

      public String getSummary() {
        return summary;
      }

      public void setEnabled(boolean enabled) {
        this.enabled = enabled;
      }

      public void setSummary(String summary) {
        this.summary = summary;
      }

      public void setTitle(String title) {
        this.title = title;
      }

      public ArrayList getChildren() {
        return children;
      }

      /**
       * Stores the caller's list reference rather than a copy, so later changes by the caller show
       * here.
       */
      public void setChildren(ArrayList children) {
        this.children = children;
      }

      public void setUrl(String url) {
        this.url = url;
      }

      public String getAuthor() {
        return author;
      }

      public void setDescription(String description) {
        this.description = description;
      }

      public void setAuthor(String author) {
        this.author = author;
      }

      public String getCover() {
        return cover;
      }

      /**
       * Every field is a String and starts null.
       */
      public static class BookInfo {
        public String code;
        public String title;
        public String name;
        public String grade;
        public String category;
        public String publisher;
        public String description;
        public String remark;
        public String author;
        public String edition;
        public String url;
        public String image;
        public String cover;
        public String isbn;
        public String summary;
        /**
         * sortOrder is a String here, unlike the int field of UnitInfo; sortOrder, notes and extra
         * have no accessors at all.
         */
        public String sortOrder;
        public String subtitle;
        public String notes;
        public String extra;

        public String getTitle() {
          return title;
        }

        public String getSubtitle() {
          return subtitle;
        }

        public void setSubtitle(String subtitle) {
          this.subtitle = subtitle;
        }

        public String getSummary() {
          return summary;
        }

        public void setTitle(String title) {
          this.title = title;
        }

        public String getIsbn() {
          return isbn;
        }

        /**
         * remark has a getter but no setter, while edition, url and image have setters without
         * getters; the public fields cover both gaps.
         */
        public String getRemark() {
          return remark;
        }

        public String getName() {
          return name;
        }

        public String getPublisher() {
          return publisher;
        }

        public String getGrade() {
          return grade;
        }

        public String getCategory() {
          return category;
        }

        public String getCover() {
          return cover;
        }

        public String getAuthor() {
          return author;
        }

        public void setCode(String code) {
          this.code = code;
        }

        public void setGrade(String grade) {
          this.grade = grade;
        }

        public void setName(String name) {
          this.name = name;
        }

        public String getDescription() {
          return description;
        }

        public void setDescription(String description) {
          this.description = description;
        }

        public void setPublisher(String publisher) {
          this.publisher = publisher;
        }

        public void setEdition(String edition) {
          this.edition = edition;
        }

        public void setAuthor(String author) {
          this.author = author;
        }

        public void setUrl(String url) {
          this.url = url;
        }

        public void setIsbn(String isbn) {
          this.isbn = isbn;
        }

        public void setCategory(String category) {
          this.category = category;
        }

        public void setSummary(String summary) {
          this.summary = summary;
        }

        public void setImage(String image) {
          this.image = image;
        }
      }
    }
  }
}
