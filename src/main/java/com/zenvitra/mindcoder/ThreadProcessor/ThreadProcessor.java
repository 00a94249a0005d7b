package com.zenvitra.mindcoder.ThreadProcessor;

import com.zenvitra.mindcoder.StartActivity;

public class ThreadProcessor extends Thread{

    StartActivity startActivity;
    /**
     * Not volatile, so a stop from another thread may not be seen promptly.
     */
    boolean running;
    long oldPassedMsc;
    long currentMsc;
    long nextMsc;
    long passedMsc;

    public ThreadProcessor(StartActivity View){
        startActivity = View;
        oldPassedMsc = 0;
        running = false;
    }

    @Override
    public void run() {
        super.run();
        while(isRunning()){
            synchronized (this){

                nextMsc = System.currentTimeMillis();
                // Elapsed time counts from the moment setRunning(true) stamped currentMsc.
                passedMsc = nextMsc - currentMsc;

                startActivity.setPassedMsc(passedMsc);
                // Update the timer text whenever a whole second has elapsed
                if(passedMsc % 1000 == 0)
                    startActivity.setTextForPlayer("Время: " +  ((int)(passedMsc/1000)) + " с. / " + (startActivity.getAllTime()+(int)(passedMsc/1000)) + " с. тренировка");
                // The exact-multiple test relies on the loop sampling that millisecond; setting
                // oldPassedMsc one past passedMsc stops a second swipe within the same
                // millisecond.
                if(oldPassedMsc < passedMsc && passedMsc % startActivity.getSpeed() == 0){
                    if(startActivity.getPos()+2 == startActivity.getStart_player_posl())
                        startActivity.setStart_time_posl(System.currentTimeMillis());
                    startActivity.swipeLeft();
                    oldPassedMsc = passedMsc + 1;
                }
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        // Restarting resets the start time, so elapsed time begins again from zero.
        if(running)
            currentMsc = System.currentTimeMillis();
        this.running = running;
    }

}
