/*
 * Holds one rectangle's left, top, right and bottom edges plus tuple grid indices, and reuses
 * instances through a synchronized free list: obtain pops a pooled instance or allocates a new
 * one, and recycle zeroes the edges and pushes the instance back.
 */
package com.calvovo.widget.timetable.coordinate;

/** 四个角的坐标点 */
public final class CoordinatePoint {
  /** left top right bottom */
  public float[] mPoint = new float[4];
  public int timeGridYInTuple;
  public int timeTupleX;
  public int timeTupleY;

  private static final int MAX_POOL_SIZE = 50;

  // 对象池，复用已回收的实例
  private static CoordinatePoint sPool;
  private static final Object sPoolSync = new Object();

  private static int sPoolSize = 0;
  private CoordinatePoint next;

  /**
   * Detaches the popped head under the lock, so an instance handed out is never still linked into
   * the pool.
   */
  public static CoordinatePoint obtain() {
    synchronized (sPoolSync) {
      if (sPool != null) {
        final CoordinatePoint m = sPool;
        sPool = sPool.next;
        m.next = null;
        sPoolSize--;
        return m;
      }
    }
    return new CoordinatePoint();
  }

  public void recycle() {
    mPoint[0] = 0;
    mPoint[1] = 0;
    mPoint[2] = 0;
    mPoint[3] = 0;
    synchronized (sPoolSync) {
      // Once 50 instances are pooled, further recycled ones are not kept.
      if (sPoolSize < MAX_POOL_SIZE) {
        next = sPool;
        sPool = this;
        sPoolSize++;
      }
    }
  }

  @Override
  public String toString() {
    return "left " + " " + mPoint[0] + " right " + " " + mPoint[2] + "  top " + mPoint[1]
        + " bottom " + mPoint[3];
  }
}
