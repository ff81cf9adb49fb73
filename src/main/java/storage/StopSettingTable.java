package storage;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import e6.k_2;
import e6.m_2;

import k6.i_2;
import k6.j_2;

public final class StopSettingTable extends j6.f_2<StopSetting> {

  public static final f6.b_2<Long> STOP_ID = new f6.b_2<>(StopSetting.class, "stopId");


  public static final f6.b_2<Integer> COLOUR = new f6.b_2<>(StopSetting.class, "colour");


  public static final f6.b_2<String> NAME = new f6.b_2<>(StopSetting.class, "name");


  public static final f6.a_2[] ALL_PROPERTIES = {STOP_ID, COLOUR, NAME};

  public StopSettingTable(DatabaseDefinition configHolder) {
    super(configHolder);
  }


  @Override
  public final String A() {
    // stopId is both set and matched with the same value, so an update never moves a row to
    // another stop.
    return "UPDATE `StopSetting` SET `stopId`=?,`colour`=?,`name`=? WHERE `stopId`=?";
  }


  @Override
  public final void b(k6.g_2 databaseStatement, StopSetting model, int start) {
    // The caller supplies the key and it is bound here, since stopId has no AUTOINCREMENT.
    databaseStatement.d(start + 1, model.getStopId());
    databaseStatement.g(start + 2, model.getColour());
    databaseStatement.f(start + 3, model.getName());
  }


  @Override
  public final void c(k6.g_2 databaseStatement, StopSetting model) {
    databaseStatement.d(1, model.getStopId());
    databaseStatement.g(2, model.getColour());
    databaseStatement.f(3, model.getName());
    // Position 4 feeds the WHERE clause and must stay last to match A().
    databaseStatement.d(4, model.getStopId());
  }


  @Override
  public final boolean f(StopSetting model, i_2 wrapper) {
    // There is no row id check here: any stopId, 0 included, is looked up.
    return m_2.b().a(StopSetting.class).o(k(model)).f(wrapper);
  }


  @Override
  public final k_2 k(StopSetting model) {
    k_2 conditionGroup = k_2.I();

    conditionGroup.G(STOP_ID.a(model.getStopId()));


    return conditionGroup;
  }


  @Override
  public final void n(j_2 cursor, StopSetting model) {
    model.setStopId(cursor.j("stopId"));
    model.setColour(cursor.d("colour"));
    model.setName(cursor.n("name"));
  }


  @Override
  public final StopSetting q() {
    return new StopSetting();
  }


  @Override
  public final String a() {
    return "`StopSetting`";
  }


  @Override
  public final Class<StopSetting> h() {
    return StopSetting.class;
  }


  @Override
  public final String s() {
    return "INSERT INTO `StopSetting`(`stopId`,`colour`,`name`) VALUES (?,?,?)";
  }


  @Override
  public final String t() {
    return ""
               + "CREATE TABLE IF NOT EXISTS `StopSetting`"
               + "(`stopId` INTEGER, `colour` INTEGER,"
               + " `name` TEXT, PRIMARY KEY(`stopId`))";
  }
}
