package app.scheduler

import hi.o

// 计划任务的队列
class TaskRef : o<ScheduledTask>()
