/*
 * Records each statistic in a master ComponentStats and also in one ComponentStats per split,
 * where the key carries that split's current split key as a prefix. Each accessor gathers the
 * master item and the per-split items into a list wrapper. effectiveKey also records every split
 * key it sees in a static map shared by all instances. compile later uses that map, together with
 * call-context parameters, to return the master stats, one split's stats, or only the entries of
 * one split key.
 */
package com.zalritro.platform.stats.model.split;

import com.zalritro.platform.commons.role.CallContextKeeper;
import com.zalritro.platform.stats.Stats;
import com.zalritro.platform.stats.model.ComponentHourStats;
import com.zalritro.platform.stats.model.ComponentStats;
import com.zalritro.platform.stats.model.item.Average;
import com.zalritro.platform.stats.model.item.Constant;
import com.zalritro.platform.stats.model.item.Count;
import com.zalritro.platform.stats.model.item.Max;
import com.zalritro.platform.stats.model.item.Min;
import com.zalritro.platform.stats.model.item.Percentage;
import com.zalritro.platform.stats.model.item.Ratio;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.split.item.AverageListWrapper;
import com.zalritro.platform.stats.model.split.item.CountListWrapper;
import com.zalritro.platform.stats.model.split.item.MaxListWrapper;
import com.zalritro.platform.stats.model.split.item.MinListWrapper;
import com.zalritro.platform.stats.model.split.item.PercentageListWrapper;
import com.zalritro.platform.stats.model.split.item.RatioListWrapper;
import com.zalritro.platform.util.YatraUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * stats wrapper with splits
 */
public class SplitComponentStatsWrapper implements Stats {

  /**
   * Unsplit stats; it alone holds constants and is what compile returns when no split is
   * requested.
   */
  ComponentStats masterStats;
  List<StatSplit> statSplits;
  /**
   * One ComponentStats per split name, created in the constructor with the master's name. The
   * per-split accessors expect an entry here for every split in statSplits.
   */
  Map<String, ComponentStats> splitStats = new HashMap();
  /**
   * Static, so the split keys seen are shared by all wrappers and are never removed. The
   * concurrent map and the sets it holds let several threads record keys at once.
   */
  static Map<String, Set<String>> possibleSplits = new ConcurrentHashMap();

  public SplitComponentStatsWrapper(List<StatSplit> statsSplits, ComponentStats componentStats) {
    masterStats = componentStats;
    statSplits = statsSplits;
    // If two splits share a name, the later one replaces the earlier entry, and both splits then
    // write into the same ComponentStats.
    for (StatSplit s : statSplits) {
      splitStats.put(s.getName(), new ComponentStats(masterStats.getName()));
    }
  }

  @Override
  public Average average(String key) {
    List<Average> averages = new ArrayList<Average>();
    // The master item comes first, followed by one item per split in statSplits order.
    averages.add(masterStats.average(key));
    for (StatSplit s : statSplits) {
      averages.add(splitStats.get(s.getName()).average(effectiveKey(key, s)));
    }
    return new AverageListWrapper(averages);
  }

  @Override
  public Ratio ratio(String key) {
    List<Ratio> ratios = new ArrayList<Ratio>();
    ratios.add(masterStats.ratio(key));
    for (StatSplit s : statSplits) {
      ratios.add(splitStats.get(s.getName()).ratio(effectiveKey(key, s)));
    }
    return new RatioListWrapper(ratios);
  }

  @Override
  public Percentage percentage(String key) {
    List<Percentage> percentages = new ArrayList<Percentage>();
    percentages.add(masterStats.percentage(key));
    for (StatSplit s : statSplits) {
      percentages.add(splitStats.get(s.getName()).percentage(effectiveKey(key, s)));
    }
    return new PercentageListWrapper(percentages);

  }

  @Override
  public Min min(String key) {
    List<Min> mins = new ArrayList<Min>();
    mins.add(masterStats.min(key));
    for (StatSplit s : statSplits) {
      mins.add(splitStats.get(s.getName()).min(effectiveKey(key, s)));
    }
    return new MinListWrapper(mins);
  }

  @Override
  public Max max(String key) {
    List<Max> maxs = new ArrayList<Max>();
    maxs.add(masterStats.max(key));
    for (StatSplit s : statSplits) {
      maxs.add(splitStats.get(s.getName()).max(effectiveKey(key, s)));
    }
    return new MaxListWrapper(maxs);
  }

  @Override
  public Constant constant(String key) {
    // Constants are kept only in the master stats, not per split.
    return masterStats.constant(key);
  }

  private String effectiveKey(String key, StatSplit split) {
    // The split key is read again on each call, so it follows whatever the split reports at that
    // moment.
    String splitKey = split.getSplitKey();
    addToPossibleSplits(split, splitKey);
    // With split key "t1" and key "latency" the split-side key is "t1 latency"; a null or empty
    // split key leaves the key unprefixed.
    return (YatraUtil.isNullOrEmpty(splitKey) ? key : splitKey + " " + key);
  }

  /**
   * Insert splitKey to the collection of possible keys for that split.
   *
   * @param split
   * @param splitKey
   */
  private void addToPossibleSplits(StatSplit split, String splitKey) {
    Set<String> possibleKeys = possibleSplits.get(split.getName());
    if (possibleKeys == null) {
      // putIfAbsent followed by a fresh read means that when two threads race, both add to
      // whichever set won.
      possibleSplits.putIfAbsent(split.getName(), new CopyOnWriteArraySet());
      possibleKeys = possibleSplits.get(split.getName());
    }

    // Null or empty split keys are recorded as well.
    possibleKeys.add(splitKey);
  }

  @Override
  public Count count(String key) {
    List<Count> counts = new ArrayList<Count>();
    counts.add(masterStats.count(key));
    for (StatSplit s : statSplits) {
      counts.add(splitStats.get(s.getName()).count(effectiveKey(key, s)));
    }

    return new CountListWrapper(counts);
  }

  @Override
  public void addProperties(String... propertyKeys) {
    // Properties are added to the master and to every split's stats alike.
    masterStats.addProperties(propertyKeys);
    for (StatSplit s : statSplits) {
      splitStats.get(s.getName()).addProperties(propertyKeys);
    }
  }

  @Override
  public ComponentHourStats compile() {
    // A null result means no split was requested or none matched, so the master stats are
    // compiled.
    ComponentHourStats splittedStats = filterBasedOnSpecificSplit();
    return splittedStats == null ? masterStats.compile() : splittedStats;
  }

  /**
   * If the call context carries 'currentStatSplit', only the stats of that split are returned.
   * Returns null when no such split is requested or found.
   *
   * @return
   */
  private ComponentHourStats filterBasedOnSpecificSplit() {
    // The requested split name is compared with each split name ignoring case, so "Tenant" selects
    // the "tenant" split.
    Object objCurrentStatSplit = CallContextKeeper.getCallContext().getContextParam("currentStatSplit");
    if (objCurrentStatSplit != null) {
      String currentStatSplit = (String) objCurrentStatSplit;

      for (StatSplit s : statSplits) {
        //for each split name..
        if (s.getName().equalsIgnoreCase(currentStatSplit)) {
          //fish out the corresponding stats..
          ComponentHourStats stats = splitStats.get(s.getName()).compile();

          //Further filtering based on a specific split key if one is passed.
          ComponentHourStats keyFilteredStats = filterBasedOnSpecificKey(s, stats);
          // Without a requested split key, the whole compiled split is returned.
          return keyFilteredStats == null ? stats : keyFilteredStats;
        }
      }
    }
    return null;
  }

  private ComponentHourStats filterBasedOnSpecificKey(StatSplit s, ComponentHourStats stats) {
    Object objCurrentStatSplitKey = CallContextKeeper.getCallContext().getContextParam("currentStatSplitKey");
    if (objCurrentStatSplitKey != null) {
      String requestedSplitKey = (String) objCurrentStatSplitKey;

      Set<String> possibleKeys = possibleSplits.get(s.getName());
      Map<String, StatItem> filteredStats = new HashMap();
      // Entries are kept unless they start with the prefix of a different known split key, so
      // unprefixed entries survive the filter.
      for (Map.Entry<String, StatItem> keyData : stats.dataPoints().entrySet()) {
        String actualKey = keyData.getKey();
        if (keyStartsWithCurrentSplitKeyOnly(actualKey, requestedSplitKey, possibleKeys)) {
          filteredStats.put(actualKey, keyData.getValue());
        }

      }

      // Once a key is requested, the filtered map replaces the split's stats even if it is empty.
      return new ComponentHourStats(stats.getName(), filteredStats);
    }
    return null;
  }

  private boolean keyStartsWithCurrentSplitKeyOnly(String actualKey, String requestedSplitKey, Set<String> possibleKeys) {
    boolean bRet = true;
    for (String possibleKey : possibleKeys) {
      // With possible keys {t1, t2} and requested t1, "t2 latency" is dropped and "t1 latency" is
      // kept. The requested key is matched ignoring case, but the prefix test is case-sensitive.
      if (!requestedSplitKey.equalsIgnoreCase(possibleKey) && actualKey.startsWith(possibleKey + " ")) {
        bRet = false;
        break;
      }
    }
    return bRet;
  }
}
