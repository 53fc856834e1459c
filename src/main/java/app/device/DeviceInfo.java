/*
 * Plain record of device fields, all public, defaulting to empty strings or zero. Accessors do not
 * pair by name: setSerial and getAndroidId use brand, setSerialValue and getSerial use serial, and
 * setAndroidId and getAndroidIdValue use androidId. checksumTime has only a setter.
 */
package app.device;

public class DeviceInfo {
   public String brand = "";

   public String model = "";

   public String serial = "";

   public String androidId = "";

   // createdAt：创建日期
   public long createdAt = 0;

   public long checksumTime = 0;

   public String getAndroidId() {
      return brand;
   }

   public String getModel() {
      return model;
   }

   public String getSerial() {
      return serial;
   }

   public String getAndroidIdValue() {
      return androidId;
   }

   /**
    * createdAt
    */
   public long getCreatedAt() {
      return createdAt;
   }

   /*sets*/

   public void setAndroidId(String androidId) {
      this.androidId = androidId;
   }

   public void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   public void setChecksumTime(long checksumTime) {
      this.checksumTime = checksumTime;
   }

   public void setSerialValue(String serial) {
      this.serial = serial;
   }

   public void setSerial(String serial) {
      this.brand = serial;
   }

   public void setModel(String model) {
      this.model =  model;
   }
}
