package storage;

public final class StopSettingSchema extends g6.a_2<StopSetting> {

  public StopSettingSchema() {
    super(StopSetting.class);
  }

  // Adds the text column "name" to the StopSetting table.
  @Override
  public void b() {
    // The parent's columns come first, then the extra text column.
    super.b();
    d(d6.c_2.TEXT, "name");
  }
}
