/*
 * Counts 100-millisecond ticks on a daemon Timer started at construction, so getTick() times 100
 * approximates milliseconds since creation or the last setTick. setTick and the tick methods lock
 * the same object.
 */
package com.pax.poslink;

import java.util.Timer;
import java.util.TimerTask;

class MTimer {
    private tick m_task = null;

    public MTimer() {
        m_task = new tick();
        Timer timer = new Timer(true);
        timer.schedule(m_task ,0 ,100);
    }

    public int getTick() {
        return m_task.getTicks();
    }

    public void setTick(int tick) {
        synchronized (m_task) {
            m_task.m_tick = tick;
        }
    }

    static class tick extends TimerTask {
        private int m_tick;

        public tick()
        {
            m_tick = 0;
        }
        public synchronized int getTicks()
        {
            return m_tick;
        }

        @Override
        public synchronized void run()
        {
            m_tick++;
        }
    };
}
