/*
 * Exposes a job-scheduling service across a Binder boundary: schedule a JobInfo, cancel one job by
 * id, cancel all, and list pending jobs. Callers get an IJobScheduler from Stub.asInterface. It
 * returns the service object itself when that object lives in the same process, and otherwise
 * wraps the IBinder in Proxy. Proxy writes the interface token and arguments into a Parcel, calls
 * transact with a numeric code, then reads the exception header and the result. Stub.onTransact
 * reads the same fields in the same order and dispatches to the abstract methods a subclass
 * implements, so both sides must agree on every code and field order.
 */
package com.elsalia.dualaccou.service;

import android.app.job.JobInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract interface IJobScheduler extends IInterface
{
  public abstract void cancel(int jobId)
    throws RemoteException;

  public abstract void cancelAll()
    throws RemoteException;

  public abstract List<JobInfo> getAllPendingJobs()
    throws RemoteException;

  public abstract int schedule(JobInfo job)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IJobScheduler
  {
    /**
     * Written as the interface token by Proxy and checked by enforceInterface in onTransact. The
     * constructor also registers under it so that queryLocalInterface can find a same-process
     * implementation.
     */
    private static final String DESCRIPTOR = "com.elsalia.dualaccou.service.IJobScheduler";
    /**
     * Each method has one transaction code, shared by Proxy and onTransact; changing a value
     * breaks any peer built with the old number.
     */
    static final int TRANSACTION_cancel = 2;
    static final int TRANSACTION_cancelAll = 3;
    static final int TRANSACTION_getAllPendingJobs = 4;
    static final int TRANSACTION_schedule = 1;

    public Stub()
    {
      // Registering this object under DESCRIPTOR is what lets asInterface return it directly, with
      // no marshalling, when caller and service share a process.
      attachInterface(this, DESCRIPTOR);
    }

    public static IJobScheduler asInterface(IBinder binder)
    {
      // A null binder yields a null interface rather than a Proxy over nothing.
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      // The instanceof check sends a same-process object registered under this descriptor but of
      // another type to the Proxy path instead of a failed cast.
      if ((localInterface != null) && ((localInterface instanceof IJobScheduler)))
        return (IJobScheduler)localInterface;
      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Each handled code checks the interface token, reads arguments in the order Proxy wrote
      // them, calls the implementation, then writes the no-exception header before any result so
      // that Proxy's readException succeeds.
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // It answers a descriptor query and, unlike the other cases, skips the interface token
      // check.
      case INTERFACE_TRANSACTION:
        reply.writeString(DESCRIPTOR);
        return true;
      case TRANSACTION_schedule:
        data.enforceInterface(DESCRIPTOR);
        JobInfo jobInfo;
        // The leading int is a presence marker: non-zero means a JobInfo follows, zero means
        // schedule receives null.
        if (data.readInt() != 0)
          jobInfo = JobInfo.CREATOR.createFromParcel(data);
        else
          jobInfo = null;
        int scheduleResult = schedule(jobInfo);
        reply.writeNoException();
        reply.writeInt(scheduleResult);
        return true;
      case TRANSACTION_cancel:
        data.enforceInterface(DESCRIPTOR);
        cancel(data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_cancelAll:
        data.enforceInterface(DESCRIPTOR);
        cancelAll();
        reply.writeNoException();
        return true;
      // This case has no body, so control leaves the switch and runs the code below it; every
      // other case returns, so only code 4 gets there.
      case TRANSACTION_getAllPendingJobs:
      }
      data.enforceInterface(DESCRIPTOR);
      List<JobInfo> allPendingJobs = getAllPendingJobs();
      reply.writeNoException();
      // The list is written as a length followed by each JobInfo, which Proxy rebuilds with
      // createTypedArrayList.
      reply.writeTypedList(allPendingJobs);
      return true;
    }

    private static class Proxy
      implements IJobScheduler
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }

      @Override
      public void cancel(int jobId)
        throws RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, so they go back even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(jobId);
          this.mRemote.transact(Stub.TRANSACTION_cancel, data, reply, 0);
          // Rethrows any exception the service side recorded, before a result would be read.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void cancelAll()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(Stub.TRANSACTION_cancelAll, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<JobInfo> getAllPendingJobs()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(Stub.TRANSACTION_getAllPendingJobs, data, reply, 0);
          reply.readException();
          return reply.createTypedArrayList(JobInfo.CREATOR);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      @Override
      public int schedule(JobInfo job)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Mirrors the marker read in onTransact: 1 followed by the parceled JobInfo, or 0 alone
          // for null.
          if (job != null)
          {
            data.writeInt(1);
            job.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(Stub.TRANSACTION_schedule, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
