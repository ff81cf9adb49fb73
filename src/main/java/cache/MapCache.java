package cache;

import java.util.HashMap;
import java.util.Map;

import cache.b_2;

public class MapCache<K, V> extends b_2<K, V> {

  private HashMap<K, b_2.c_2<K, V>> entries = new HashMap<>();

  public boolean contains(K key) {
    return entries.containsKey(key);
  }

  @Override
  protected b_2.c_2<K, V> d(K key) {
    return entries.get(key);
  }

  @Override
  public V q(K key, V data) {

    b_2.c_2<K, V> entry = d(key);
    if (entry != null)
      return entry.f;
    else {
      entries.put(key, n(key, data));
      return null;
    }

  }


  @Override
  public V r(K key) {
    // super.r runs while the key is still in the map; removal follows.
    V data = super.r(key);
    entries.remove(key);
    return data;
  }


  public Map.Entry<K, V> findEntry(K key) {
    if (contains(key))
      return entries.get(key).h;
    else
      return null;
  }
}
