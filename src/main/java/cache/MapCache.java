package cache;

import java.util.HashMap;
import java.util.Map;

import androidx.arch.core.internal.SafeIterableMap;

public class MapCache<K, V> extends SafeIterableMap<K, V> {

  private HashMap<K, Map.Entry<K, V>> entries = new HashMap<>();

  public boolean contains(K key) {
    return entries.containsKey(key);
  }

  protected Map.Entry<K, V> getEntry(K key) {
    return entries.get(key);
  }

  @Override
  public V putIfAbsent(K key, V data) {

    Map.Entry<K, V> entry = getEntry(key);
    if (entry != null)
      return entry.getValue();
    else {
      entries.put(key, put(key, data));
      return null;
    }

  }


  @Override
  public V remove(K key) {
    // super.remove runs while the key is still in the map; removal follows.
    V data = super.remove(key);
    entries.remove(key);
    return data;
  }


  public Map.Entry<K, V> findEntry(K key) {
    if (contains(key))
      return previousOf(entries.get(key));
    else
      return null;
  }

  // The entry added just before the given one, found by walking the entries in insertion order.
  private Map.Entry<K, V> previousOf(Map.Entry<K, V> target) {
    Map.Entry<K, V> previous = null;
    for (Map.Entry<K, V> entry : this) {
      if (entry == target)
        return previous;
      previous = entry;
    }
    return null;
  }
}
